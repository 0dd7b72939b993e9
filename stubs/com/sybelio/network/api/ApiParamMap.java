// Stands in for the maker's com.sybelio.network.api.ApiParamMap: request parameters by name.
package com.sybelio.network.api;

import java.util.HashMap;

public class ApiParamMap extends HashMap<String, ApiParamMap.ParamData> {

    public static class ParamData {

        public String value;
        /** true: the value is sent URL-encoded; false: it is sent as given (already encoded). */
        public boolean encode;

        public ParamData(String value, boolean encode) {
            this.value = value;
            this.encode = encode;
        }
    }
}
