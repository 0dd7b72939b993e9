package com.sybelio.library.liveroom.msgroute;

import static org.junit.Assert.assertSame;

import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.Notice;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;

import org.junit.Test;

public class SocketResponseExporterTest {

    @Test
    public void findsTheFieldNamedAfterTheMessageType() {
        Notice notice = new Notice.Builder().notice_content("n").build();
        ResponseMessage message = new ResponseMessage.Builder().notice_query_res(notice).build();

        assertSame(notice, SocketResponseExporter.getInstance().getMessage(message, MsgType.NOTICE_QUERY_RES, "m1"));
        // no field is named after this type: production (the default) falls back to the first set field
        assertSame(notice, SocketResponseExporter.getInstance().getMessage(message, MsgType.STUDENT_REPORT_BACK_LIVE_RES, "m1"));
    }
}
