/*
 * Declares an empty type with no fields and no methods.
 */
package com.pelvano.fans.model.vo;

public class ImageData {
}
