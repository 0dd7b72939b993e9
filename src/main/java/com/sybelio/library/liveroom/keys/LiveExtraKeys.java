/*
 * Holds string constants used as keys for extra values: a chat name, an examination id and refresh
 * flag, a courseware question count and a rank class type.
 */
package com.sybelio.library.liveroom.keys;

public class LiveExtraKeys {

    public static final String CHAT_NAME_KEY = "private_caht_name";

    public static final String EXAMINATION_ID_KEY = "examination_id";

    public static final String EXAMINATION_REFRESH_KEY = "examination_from_refresh";

    public static final String COURSEWARE_QUESTION_NUM_KEY = "courseware_question_num";
    
    public static final String RANK_CLASS_TYPE_KEY = "rank_class_type";

}
