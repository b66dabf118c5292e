/*
 * Binds the area list of GET_ADDRESS: through AbsListBean, content becomes a list of ContentBean,
 * each holding one area's display name and id.
 */
package com.cloud.mediation.bean.response;

/**
 * Areas of GET_ADDRESS.
 */
public class AddressBean extends AbsListBean<AddressBean.ContentBean> {
    public static class ContentBean {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
