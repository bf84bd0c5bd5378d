/*
 * Holds the options for one image load: circle crop, rounded corners with a compression value,
 * memory-cache skipping, resize width and height, fit, placeholder, compression and a local-file
 * flag. Instances are made only through the nested Builder. The Builder keeps its own copy of
 * every option with the same defaults, and build() hands it to the private constructor, which
 * copies each value in through the setters. The setters stay public, so a built instance can still
 * be changed field by field afterwards.
 */
package com.eltera.lib_base.base_bean;

/**
 * 图片加载配置参数
 */

public class ImageLoaderBean {
    /**
     * These initializers are always overwritten, because the only constructor copies all ten
     * fields from the Builder; the defaults that take effect are the Builder's.
     */
    private boolean isCircle = false;
    private boolean isRoundCorner = false;
    private int roundCornerRadiusCompression = 5;//圆角压缩值
    private boolean isNoMemoryCache = false;
    private int resizeW = 0;
    private int resizeH = 0;
    private boolean isFit = true;
    private boolean isPlaceHolder = true;
    private boolean isCompress = false;
    private boolean isLocialFile = false;

    /**
     * Private, so Builder.build() is the only way to get an instance; a null builder throws
     * NullPointerException on the first field read.
     */
    private ImageLoaderBean(Builder builder) {
        setCircle(builder.isCircle);
        setRoundCorner(builder.isRoundCorner);
        setRoundCornerRadiusCompression(builder.roundCornerRadiusCompression);
        setFit(builder.isFit);
        setNoMemoryCache(builder.isNoMemoryCache);
        setResizeW(builder.resizeW);
        setResizeH(builder.resizeH);
        setPlaceHolder(builder.isPlaceHolder);
        setCompress(builder.isCompress);
        setLocialFile(builder.isLocialFile);
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }

    public boolean isRoundCorner() {
        return isRoundCorner;
    }

    public void setRoundCorner(boolean roundCorner) {
        isRoundCorner = roundCorner;
    }

    public int getRoundCornerRadiusCompression() {
        return roundCornerRadiusCompression;
    }

    public void setRoundCornerRadiusCompression(int roundCornerRadiusCompression) {
        this.roundCornerRadiusCompression = roundCornerRadiusCompression;
    }

    public boolean isFit() {
        return isFit;
    }

    public void setFit(boolean fit) {
        isFit = fit;
    }

    public boolean isNoMemoryCache() {
        return isNoMemoryCache;
    }

    public void setNoMemoryCache(boolean noMemoryCache) {
        isNoMemoryCache = noMemoryCache;
    }

    public int getResizeW() {
        return resizeW;
    }

    public void setResizeW(int resizeW) {
        this.resizeW = resizeW;
    }

    public int getResizeH() {
        return resizeH;
    }

    public void setResizeH(int resizeH) {
        this.resizeH = resizeH;
    }

    public boolean isPlaceHolder() {
        return isPlaceHolder;
    }

    public void setPlaceHolder(boolean placeHolder) {
        isPlaceHolder = placeHolder;
    }

    public boolean isCompress() {
        return isCompress;
    }

    public void setCompress(boolean compress) {
        isCompress = compress;
    }

    public boolean isLocialFile() {
        return isLocialFile;
    }

    public void setLocialFile(boolean locialFile) {
        isLocialFile = locialFile;
    }

    /**
     * Each setter-style method stores one value and returns this for chaining. Untouched options
     * keep these defaults: isFit and isPlaceHolder true, roundCornerRadiusCompression 5, resizeW
     * and resizeH 0, and the rest false.
     */
    public static class Builder {
        private boolean isCircle = false;
        private boolean isRoundCorner = false;
        private int roundCornerRadiusCompression = 5;
        private boolean isFit = true;
        private boolean isNoMemoryCache = false;
        private int resizeW = 0;
        private int resizeH = 0;
        private boolean isPlaceHolder = true;
        private boolean isCompress = false;
        private boolean isLocialFile = false;

        public Builder() {
        }

        public Builder isCircle(boolean val) {
            isCircle = val;
            return this;
        }

        public Builder isRoundCorner(boolean val) {
            isRoundCorner = val;
            return this;
        }

        public Builder roundCornerRadiusCompression(int val) {
            roundCornerRadiusCompression = val;
            return this;
        }

        public Builder isFit(boolean val) {
            isFit = val;
            return this;
        }

        public Builder isNoMemoryCache(boolean val) {
            isNoMemoryCache = val;
            return this;
        }

        public Builder resizeW(int val) {
            resizeW = val;
            return this;
        }

        public Builder resizeH(int val) {
            resizeH = val;
            return this;
        }

        public Builder isPlaceHolder(boolean val) {
            isPlaceHolder = val;
            return this;
        }

        public Builder isCompress(boolean val) {
            isCompress = val;
            return this;
        }

        public Builder isLocialFile(boolean val) {
            isLocialFile = val;
            return this;
        }

        /**
         * Every call creates a new instance from the builder's current values. All fields are
         * primitives, so the bean gets its own copies: new Builder().resizeW(200).build() has
         * resizeW 200, and a later resizeW(300) on the same builder leaves that bean unchanged.
         */
        public ImageLoaderBean build() {
            return new ImageLoaderBean(this);
        }
    }
}
