package com.zentario.mobile.bean;

import java.util.List;

public class GoogleLocationBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private List<NameBean> name;
        private String vicinity;
        private GeometryBean geometry;

        public List<NameBean> getName() {
            return name;
        }

        public String getVicinity() {
            return vicinity;
        }

        public GeometryBean getGeometry() {
            return geometry;
        }

        public static class GeometryBean {
            private LocationBean location;

            public LocationBean getLocation() {
                return location;
            }

            public static class LocationBean {
                private String lat;
                private String lng;

                public String getLat() {
                    return lat;
                }

                public String getLng() {
                    return lng;
                }
            }
        }

        public static class NameBean {
        }
    }
}
