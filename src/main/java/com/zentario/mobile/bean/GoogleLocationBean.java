/*
 * A list of results, each holding a name, a vicinity string and a geometry. The geometry's
 * location carries lat and lng as doubles, and every level has getters only.
 */
package com.zentario.mobile.bean;

import java.util.List;

public class GoogleLocationBean {
    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String name;
        private String vicinity;
        private GeometryBean geometry;

        public String getName() {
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
                /**
                 * Primitive doubles read 0.0 when unassigned, which matches a point at latitude 0
                 * and longitude 0.
                 */
                private double lat;
                private double lng;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }
            }
        }
    }
}
