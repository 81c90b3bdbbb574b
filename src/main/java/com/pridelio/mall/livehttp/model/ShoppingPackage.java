/*
 * A package entry with hand-written accessors. equals and hashCode both use all four fields, so
 * equal objects always hash alike.
 */
package com.pridelio.mall.livehttp.model;

public class ShoppingPackage {

    /**
     * 包裹图片链接
     */
    private String bagImgUrl;

    /**
     * 包裹名称
     */
    private String bagName;

    /**
     * 包裹ID
     */
    private int liveBagId;

    /**
     * 模式
     */
    private int modelNum;


    public String getBagImgUrl() {
        return bagImgUrl;
    }

    public void setBagImgUrl(String bagImgUrl) {
        this.bagImgUrl = bagImgUrl;
    }

    public String getBagName() {
        return bagName;
    }

    public void setBagName(String bagName) {
        this.bagName = bagName;
    }

    public int getLiveBagId() {
        return liveBagId;
    }

    public void setLiveBagId(int liveBagId) {
        this.liveBagId = liveBagId;
    }

    @Override
    public String toString() {
        return "ShoppingPackage{" +
                "bagImgUrl='" + bagImgUrl + '\'' +
                ", bagName='" + bagName + '\'' +
                ", liveBagId=" + liveBagId +
                ", modelNum=" + modelNum +
                '}';
    }

    public int getModelNum() {
        return modelNum;
    }

    public void setModelNum(int modelNum) {
        this.modelNum = modelNum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because of the getClass check, an instance of a subclass is never equal to a plain
        // ShoppingPackage.
        if (o == null || getClass() != o.getClass()) return false;

        ShoppingPackage that = (ShoppingPackage) o;

        if (liveBagId != that.liveBagId) return false;
        if (modelNum != that.modelNum) return false;
        // Two null image links count as equal, but a null and a non-null link do not.
        if (bagImgUrl != null ? !bagImgUrl.equals(that.bagImgUrl) : that.bagImgUrl != null)
            return false;
        return bagName != null ? bagName.equals(that.bagName) : that.bagName == null;
    }

    @Override
    public int hashCode() {
        // Each null string adds 0. For example, with both strings null, liveBagId 5 and modelNum
        // 2: 0, then 31*0+0=0, then 31*0+5=5, then 31*5+2=157.
        int result = bagImgUrl != null ? bagImgUrl.hashCode() : 0;
        result = 31 * result + (bagName != null ? bagName.hashCode() : 0);
        result = 31 * result + liveBagId;
        result = 31 * result + modelNum;
        return result;
    }
}
