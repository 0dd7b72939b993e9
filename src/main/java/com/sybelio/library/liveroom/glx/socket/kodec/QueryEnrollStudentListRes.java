/*
 * Defines a response message in the Wire protobuf format that holds a repeated list of
 * EnrollStudentInfo entries under tag 1. The Builder starts with an empty mutable list, and decode
 * appends one element to it for each tag-1 record. build() hands that list to the constructor,
 * which stores an immutable copy. Encoding writes each element with tag 1 followed by the retained
 * unknown bytes, and redaction passes each element to EnrollStudentInfo.ADAPTER.
 */
package com.sybelio.library.liveroom.glx.socket.kodec;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import d.b.a.e;

import java.io.IOException;
import java.util.List;

import okio.ByteString;

public final class QueryEnrollStudentListRes extends Message<QueryEnrollStudentListRes, QueryEnrollStudentListRes.Builder> {
    public static final ProtoAdapter<QueryEnrollStudentListRes> ADAPTER = new ProtoAdapter_QueryEnrollStudentListRes();

    private static final long serialVersionUID = 0L;

    /**
     * Because of the REPEATED label, each list element is its own tag-1 record on the wire, and an
     * empty list writes nothing.
     */
    @WireField(
            tag = 1,
            adapter = "com.sybelio.library.liveroom.glx.socket.kodec.EnrollStudentInfo#ADAPTER",
            label = WireField.Label.REPEATED
    )
    @e
    public List<EnrollStudentInfo> enroll_student_list;

    public QueryEnrollStudentListRes(Builder builder, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        // The message keeps an immutable copy, so adding to the builder's list after build() does
        // not change it, and the message's own list cannot be modified.
        this.enroll_student_list = Internal.immutableCopyOf("enroll_student_list", builder.enroll_student_list);
    }

    @Override
    public Builder newBuilder() {
        Builder builder = new Builder();
        // The builder gets a mutable copy, so edits made there leave this message's list
        // untouched.
        builder.enroll_student_list = Internal.copyOf("enroll_student_list", enroll_student_list);
        builder.addUnknownFields(unknownFields());
        return builder;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof QueryEnrollStudentListRes)) return false;
        QueryEnrollStudentListRes o = (QueryEnrollStudentListRes) other;
        return unknownFields().equals(o.unknownFields())
                && enroll_student_list.equals(o.enroll_student_list);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            // The hash is cached like the other fields of this kind; an empty list still adds the
            // empty List hash, which is 1.
            result = result * 37 + enroll_student_list.hashCode();
            super.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // An empty list is left out, giving QueryEnrollStudentListRes{}; otherwise the list's own
        // toString follows the field name.
        if (!enroll_student_list.isEmpty()) builder.append(", enroll_student_list=").append(enroll_student_list);
        return builder.replace(0, 2, "QueryEnrollStudentListRes{").append('}').toString();
    }

    public static final class Builder extends Message.Builder<QueryEnrollStudentListRes, Builder> {
        public List<EnrollStudentInfo> enroll_student_list;

        public Builder() {
            // Starting with an empty list lets decode append to it directly, without a null check.
            enroll_student_list = Internal.newMutableList();
        }

        public Builder enroll_student_list(List<EnrollStudentInfo> enroll_student_list) {
            // A list that contains a null element is rejected before it is stored. The list is
            // kept by reference until build() copies it.
            Internal.checkElementsNotNull(enroll_student_list);
            this.enroll_student_list = enroll_student_list;
            return this;
        }

        @Override
        public QueryEnrollStudentListRes build() {
            return new QueryEnrollStudentListRes(this, super.buildUnknownFields());
        }
    }

    private static final class ProtoAdapter_QueryEnrollStudentListRes extends ProtoAdapter<QueryEnrollStudentListRes> {
        ProtoAdapter_QueryEnrollStudentListRes() {
            super(FieldEncoding.LENGTH_DELIMITED, QueryEnrollStudentListRes.class);
        }

        @Override
        public int encodedSize(QueryEnrollStudentListRes value) {
            // asRepeated sizes each element together with its tag and length prefix, so the total
            // matches what encode writes.
            return EnrollStudentInfo.ADAPTER.asRepeated().encodedSizeWithTag(1, value.enroll_student_list)
                    + value.unknownFields().size();
        }

        @Override
        public void encode(ProtoWriter writer, QueryEnrollStudentListRes value) throws IOException {
            EnrollStudentInfo.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.enroll_student_list);
            writer.writeBytes(value.unknownFields());
        }

        @Override
        public QueryEnrollStudentListRes decode(ProtoReader reader) throws IOException {
            Builder builder = new Builder();
            long token = reader.beginMessage();
            for (int tag; (tag = reader.nextTag()) != -1;) {
                switch (tag) {
                    // Each tag-1 record decodes into one EnrollStudentInfo and is appended, so
                    // entries keep their wire order; for example, three tag-1 records give a list
                    // of three.
                    case 1: builder.enroll_student_list.add(EnrollStudentInfo.ADAPTER.decode(reader)); break;
                    default: {
                        FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                        Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                        builder.addUnknownField(tag, fieldEncoding, value);
                    }
                }
            }
            reader.endMessage(token);
            return builder.build();
        }

        @Override
        public QueryEnrollStudentListRes redact(QueryEnrollStudentListRes value) {
            Builder builder = value.newBuilder();
            // Each element is replaced with its redacted form from EnrollStudentInfo.ADAPTER. The
            // builder holds its own copy from newBuilder, so the original message's list is
            // unaffected.
            Internal.redactElements(builder.enroll_student_list, EnrollStudentInfo.ADAPTER);
            builder.clearUnknownFields();
            return builder.build();
        }
    }
}
