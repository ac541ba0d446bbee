/*
 * Extends SuperClass with a data payload of three strings: store data, the point redeem limit and
 * the user's points. All three are set only by the constructor of the inner class.
 */
package in.jaltadex.Response;

import in.jaltadex.API.SuperClass;

public class RedeemDataResponse extends SuperClass {
    private data data;

    public data getData() {
        return data;
    }

    /**
     * The limit and point values are kept as strings, so any arithmetic or comparison on them
     * needs parsing by the caller. This is a non-static inner class tied to an enclosing response.
     */
    public class data{
        private String store_data;
        private String point_redeem_limit;
        private String users_have_points;

        public String getStore_data() {
            return store_data;
        }

        public String getPoint_redeem_limit() {
            return point_redeem_limit;
        }

        public String getUsers_have_points() {
            return users_have_points;
        }

        public data(String store_data,String point_redeem_limit,String users_have_points){
            this.store_data = store_data;
            this.point_redeem_limit = point_redeem_limit;
            this.users_have_points = users_have_points;
        }
    }

    public RedeemDataResponse(data data){
        this.data = data;
    }

}
