/*
 * Holds the reply listing the user's saved addresses. The list sits in data.addresses. No setters
 * or constructors exist, so all fields are filled from outside the class. A field missing from the
 * reply reads null, 0 or false.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the address list.
 */
public class AddressListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable; only single addresses are.
     */
    public static class DataBean {

        private List<AddressesBean> addresses;

        public List<AddressesBean> getAddresses() {
            return addresses;
        }

        /**
         * Serializable so one address can be put into an Intent or Bundle.
         */
        public static class AddressesBean implements Serializable {

            /**
             * The address id is an int, while the region ids below are strings.
             */
            private int id;
            private String name;
            private String mobile;
            private String full_address;
            private String detail;
            /**
             * The province, city and district ids are strings; of the three regions, only the
             * province name is carried.
             */
            private String province_id;
            private String city_id;
            private String district_id;
            private String province_name;
            /**
             * Missing from the reply means false, so such an address is not treated as the
             * default.
             */
            private boolean is_default;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getFull_address() {
                return full_address;
            }

            public String getDetail() {
                return detail;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getDistrict_id() {
                return district_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public boolean isIs_default() {
                return is_default;
            }
        }
    }
}
