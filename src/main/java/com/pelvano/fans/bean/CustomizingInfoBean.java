/*
 * Models the customizing-options reply as nested static types down to ValueBean, the only level
 * with fields. Its name is read-only, while its two selection flags can be changed after parsing.
 */
package com.pelvano.fans.bean;

import com.eltera.lib_base.base_bean.BaseBean;

/**
 * Reply of a product's customizing options.
 */
public class CustomizingInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        public static class PropertiesBean {

            /**
             * canbeCheck and checked are the screen's selection state.
             */
            public static class ValueBean {

                private String name;
                /**
                 * Both flags are primitive booleans, so they read as false on every new object
                 * until a setter or the reply sets them.
                 */
                private boolean canbeCheck;
                private boolean checked;

                public String getName() {
                    return name;
                }

                public boolean isCanbeCheck() {
                    return canbeCheck;
                }

                /**
                 * Unlike name, both flags have setters, so screen code can change them in place on
                 * the parsed objects.
                 */
                public void setCanbeCheck(boolean canbeCheck) {
                    this.canbeCheck = canbeCheck;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
