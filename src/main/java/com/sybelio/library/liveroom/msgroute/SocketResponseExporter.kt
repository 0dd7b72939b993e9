/*
 * Pulls the payload object for one message type out of a socket ResponseMessage by reading the
 * matching field. getMessage first returns null for ignored types. Three chat types read a
 * property directly. Every other type reads a field through getPrivateField by reflection, using
 * the name from messageKeys or else the lowercased enum name. If no non-null field is found, the
 * attach id is not in SocketSessionSupport and LiveRoomState.isProd is true, loopPrivateField
 * takes the first non-null field instead. One lazily created instance is shared through the
 * companion.
 */
package com.sybelio.library.liveroom.msgroute

import com.sybelio.library.liveroom.course.config.LiveRoomState
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage
import java.lang.reflect.Field
import java.lang.reflect.Modifier

class SocketResponseExporter {


    companion object {
        private const val TAG = "SocketResponseMessageExport"
        /**
         * SYNCHRONIZED mode lets only one thread run the constructor, so every read of instance
         * returns the same object and its init-filled maps.
         */
        private val INSTANCE_LAZY = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SocketResponseExporter() }
        private val instanceLazy get() = INSTANCE_LAZY
        @JvmStatic
        val instance get() = instanceLazy.value

    }

    /**
     * Pairs a field name with its value; getMessage uses only the value, so the name is
     * informational.
     */
    data class FieldData(private val fieldName: String?, private val reslut: Any?) {
        fun getName(): String? = fieldName
        fun getValue(): Any? = reslut
    }

    /**
     * Holds the types whose field name differs from the lowercased enum name, e.g. JOIN_ROOM_RES
     * reads field "join_room" instead of "join_room_res".
     */
    private val messageKeys = mutableMapOf<MsgType, String>()
    /**
     * A type listed here makes getMessage return null before any field lookup.
     */
    private val messageIgnoreKeys = mutableListOf<MsgType>()
    private val messageIgnoreNullKeys = mutableListOf<MsgType>()

    init {
        messageKeys[MsgType.JOIN_ROOM_RES] = "join_room"
        messageKeys[MsgType.RE_JOIN_RES] = "re_join"
        messageKeys[MsgType.STUDENT_CHAT_RES] = "chat_res"
        messageKeys[MsgType.SUBMIT_VOTE_RES] = "vote_submit_res"
        messageKeys[MsgType.GET_LIVE_INFO_RES] = "get_live_info"
        messageKeys[MsgType.GET_USER_LIST_RES] = "get_user_list"
        messageKeys[MsgType.PUSH_USER_AND_GROUP_INFO_P2P] = "user_data_group_info_p2p"
        messageKeys[MsgType.LIVE_STATUS_CHANGE_BROADCAST] = "live_status_change"
        messageKeys[MsgType.USER_LIST_CHANGE_BROADCAST] = "user_list_change"
        messageKeys[MsgType.FORBID_CHAT_BROADCAST] = "forbid_chat"

        messageIgnoreKeys.add(MsgType.ADD_BOARD_PENCIL_BORADCAST)

        messageIgnoreNullKeys.add(MsgType.VOTE_START_NEW_BROADCAST)

    }

    /**
     * Returns null for a null message or type, an ignored type, or when every lookup finds no
     * non-null value. Example: GET_LIVE_INFO_RES is found in messageKeys, so the field
     * "get_live_info" is read reflectively.
     */
    fun getMessage(responseMessage: ResponseMessage?, msgType: MsgType?, attachId: String?): Any? {
        if (responseMessage == null || msgType == null) return null
        if (messageIgnoreKeys.contains(msgType)) {
            return null;
        }
        var field: FieldData? = null
        when (msgType) {
            // These branches always build a FieldData even when the property is null, so the
            // fallback scan below never runs for them. STUDENT_CHAT_RES matches here before its
            // messageKeys entry is consulted.
            MsgType.CHAT_BROADCAST,
            MsgType.STUDENT_CHAT_BROADCAST -> field = FieldData(
                msgType.name.lowercase(),
                responseMessage.chat_broadcast
            )
            MsgType.GET_CHAT_RECORD_RES -> field = FieldData(
                msgType.name.lowercase(),
                responseMessage.get_chat_record_res
            )
            MsgType.STUDENT_CHAT_RES -> field=FieldData(
            msgType.name.lowercase(),
            responseMessage.chat_res
            )
            else -> {
                // Kotlin's lowercase() is locale-invariant, so an unmapped type such as
                // FORBID_CHAT_BROADCAST-like names map to the same field on every device.
                field =
                    if (messageKeys.containsKey(msgType)) getPrivateField(
                        responseMessage,
                        messageKeys[msgType]
                    ) else getPrivateField(
                        responseMessage,
                        msgType.name.lowercase()
                    )
            }

        }
        // Fall back to the first non-null field when no mapped field was found
        if (!SocketSessionSupport.getInstance().contains(attachId) && LiveRoomState.isProd) {
            // Reached only when getPrivateField found nothing, so a direct-property branch with a
            // null value still yields null here.
            if (field == null) {
                field = loopPrivateField(responseMessage)
            }
        }
        // A missing field and a field holding null both produce null.
        return field?.getValue()
    }

    /**
     * Returns null for a null key, a name not declared on the runtime class itself (superclass
     * fields are not searched), serialVersionUID, a null value, or any reflection error.
     */
    private fun getPrivateField(responseMessage: ResponseMessage, fieldKey: String?): FieldData? {
        fieldKey?.let {
            try {
                val field: Field = responseMessage::class.java.getDeclaredField(fieldKey)
                // Lets get read a non-public field; without it get would throw and the catch would
                // turn every lookup into null.
                field.setAccessible(true)

                if ("serialVersionUID" == field.getName()) {
                    return@let
                }
                val valueObj: Any? = field.get(responseMessage)
                valueObj?.let {
                    return FieldData(field.getName(), valueObj)
                }
            } catch (throwable: Throwable) {
                return@let
            }
        }
        return null;
    }

    private fun loopPrivateField(responseMessage: ResponseMessage): FieldData? {
        // Returns the first non-null instance field; getDeclaredFields has no guaranteed order, so
        // which field wins is not fixed.
        val allFields: Array<Field> = responseMessage::class.java.getDeclaredFields()
        for (field in allFields) {
            field.setAccessible(true)
            // Static fields are skipped because they do not belong to this message instance.
            if ("serialVersionUID" == field.getName() || Modifier.isStatic(field.modifiers)) {
                continue
            }
            val valueObj: Any? = field.get(responseMessage)
            valueObj?.let {
                return FieldData(field.getName(), valueObj)
            }
        }
        return null
    }

}
