/*
 * Holds three id strings and one combined name string, with no logic beyond getters and setters.
 */
package com.pelvano.fans.bean;

public class ShengShiQuDataBean {
    /**
     * Every field starts as the empty string, so getters return non-null values unless a setter is
     * handed null.
     */
    private String idsSheng = "";
    private String idShi = "";
    private String idQu = "";
    private String allName = "";

    public String getIdsSheng() {
        return idsSheng;
    }

    public void setIdsSheng(String idsSheng) {
        this.idsSheng = idsSheng;
    }

    public String getIdShi() {
        return idShi;
    }

    public void setIdShi(String idShi) {
        this.idShi = idShi;
    }

    public String getIdQu() {
        return idQu;
    }

    public void setIdQu(String idQu) {
        this.idQu = idQu;
    }

    public String getAllName() {
        return allName;
    }

    public void setAllName(String allName) {
        this.allName = allName;
    }
}
