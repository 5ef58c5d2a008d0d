/*
 * Queue entry pairing an adapter class with its server parameter. AdsAdapter uses equality on both
 * fields to keep duplicate banner requests out of its queue.
 */
package com.mirerel.ads;

public class BannerBean {
    private Class<?> mNetworkClass;
    private String mServerParameter;

    public BannerBean(Class<?> networkAdapter, String serverParameter) {
        setNetworkClass(networkAdapter);
        setServerParameter(serverParameter);
    }

    @Override
    public boolean equals(Object o) {
        // Both fields are compared with equals, so they must not be null on this instance.
        // Example: (AdmobAdapter.class, "a") equals another (AdmobAdapter.class, "a") but not
        // (AdmobAdapter.class, "b").
        return this == o || !(o == null || getClass() != o.getClass())
                && getNetworkClass().equals((((BannerBean) o).getNetworkClass()))
                && getServerParameter().equals((((BannerBean) o).getServerParameter()));
    }

    public Class<?> getNetworkClass() {
        return mNetworkClass;
    }

    public String getServerParameter() {
        return mServerParameter;
    }

    public void setNetworkClass(Class<?> networkAdapter) {
        mNetworkClass = networkAdapter;
    }

    public void setServerParameter(String serverParameter) {
        mServerParameter = serverParameter;
    }
}
