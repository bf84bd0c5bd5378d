package com.eltera.lib_base.base_bean;

/**
 * Reply of the find/edit password requests; FindPwdModel reads only error_code.
 */
public class FindPwdBean extends BaseBean {

}
