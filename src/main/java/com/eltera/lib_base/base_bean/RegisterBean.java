/*
 * Empty subclass of BaseBean that adds no fields or methods of its own.
 */
package com.eltera.lib_base.base_bean;

public class RegisterBean extends BaseBean {

}
