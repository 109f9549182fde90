/*
 * Holds the display fields for one list row: title, subtitle, description, one icon or an icon
 * array, a type id, a checked flag and a header flag. Values are set on the nested Builder, whose
 * setters return the same builder so calls can be chained. build() hands the builder to the
 * BasicListBean(Builder) constructor, which copies all eight fields through the builder's static
 * getters. Icons are typed as Object, so the caller decides what an icon value is. After
 * construction, only the subtitle and the type id can be changed.
 */
package com.meizu.wearable.health.data.bean;

public class BasicListBean {
    private String mDesc;
    private Object mIcon;
    private Object[] mIcons;
    private boolean isCheck;
    private boolean isHeader = false;
    private String mSubTitle;
    private String mTitle;
    private int mTypeId;

    /**
     * The builder's fields are read through its static accessors. The icon array is stored by
     * reference, so later writes into the array passed to setIcons show up in this bean.
     */
    public BasicListBean(Builder builder) {
        this.isHeader = Builder.getHeader(builder);
        this.mTitle = Builder.getTitle2(builder);
        this.mSubTitle = Builder.getSubTitle2(builder);
        this.mDesc = Builder.getDesc2(builder);
        this.mIcon = Builder.getIcon2(builder);
        this.mTypeId = Builder.getTypeId2(builder);
        this.mIcons = Builder.getIcons2(builder);
        this.isCheck = Builder.getCheck(builder);
    }

    /**
     * Leaves the title null, the type id 0 and both flags false, which differs from a Builder-made
     * bean whose type id defaults to -1.
     */
    public BasicListBean() {
    }

    public String getDesc() {
        return this.mDesc;
    }

    public Object getIcon() {
        return this.mIcon;
    }

    public Object[] getIcons() {
        return this.mIcons;
    }

    public String getSubTitle() {
        return this.mSubTitle;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public int getTypeId() {
        return this.mTypeId;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public boolean isHeader() {
        return this.isHeader;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    public void setTypeId(int typeId) {
        this.mTypeId = typeId;
    }

    public static class Builder {
        private boolean isCheck;
        private String mDesc;
        private Object mIcon;
        private Object[] mIcons;
        private String mSubTitle;
        private String mTitle;
        private boolean isHeader = false;
        /**
         * -1 is the type id a bean gets when setTypeId is never called on its builder.
         */
        private int mTypeId = -1;

        /**
         * The title is the only value a builder takes up front; setTitle can still replace it
         * before build().
         */
        public Builder(String title) {
            this.mTitle = title;
        }

        public static boolean getCheck(Builder builder) {
            return builder.isCheck;
        }

        public static boolean getHeader(Builder builder) {
            return builder.isHeader;
        }

        public static String getDesc2(Builder builder) {
            return builder.mDesc;
        }

        public static Object getIcon2(Builder builder) {
            return builder.mIcon;
        }

        public static Object[] getIcons2(Builder builder) {
            return builder.mIcons;
        }

        public static String getSubTitle2(Builder builder) {
            return builder.mSubTitle;
        }

        public static String getTitle2(Builder builder) {
            return builder.mTitle;
        }

        public static int getTypeId2(Builder builder) {
            return builder.mTypeId;
        }

        public BasicListBean build() {
            return new BasicListBean(this);
        }

        /**
         * Despite its query-like name, this is a chaining setter for the header flag.
         */
        public Builder isHeader(boolean header) {
            this.isHeader = header;
            return this;
        }

        public Builder setCheck(boolean check) {
            this.isCheck = check;
            return this;
        }

        public Builder setDesc(String desc) {
            this.mDesc = desc;
            return this;
        }

        public Builder setIcon(Object icon) {
            this.mIcon = icon;
            return this;
        }

        public Builder setIcons(Object[] icons) {
            this.mIcons = icons;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.mSubTitle = subTitle;
            return this;
        }

        public Builder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        public Builder setTypeId(int typeId) {
            this.mTypeId = typeId;
            return this;
        }
    }
}
