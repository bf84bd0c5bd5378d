package com.pelvano.fans.model.vo;

/**
* Single User Model
*/
public class UserResult {

    /**
     * code is an int here, while several other result wrappers hold it as a String.
     */
    public String status;
    public User data;
    public int code;

}
