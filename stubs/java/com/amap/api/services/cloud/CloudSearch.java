// Stand-in for the AMap search SDK's CloudSearch (its cloud server can't be had here): the app only names its Query and listener types; it never starts a search.
package com.amap.api.services.cloud;

public class CloudSearch {
    private CloudSearch() {
    }

    public static class Query {
    }

    public interface OnCloudSearchListener {
        void onCloudSearched(CloudResult result, int rCode);

        void onCloudItemDetailSearched(CloudItemDetail detail, int rCode);
    }
}
