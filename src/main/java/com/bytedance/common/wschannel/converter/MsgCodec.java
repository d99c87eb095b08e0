/*
 * Converts between the Wire protobuf Frame sent on the socket and the app-level WsChannelMsg
 * model. decode parses bytes into a Frame, puts a default in place of every absent field, and
 * copies the values and headers into a new message. encode goes the other way through FrameBuilder
 * and HeaderBuilder, then serializes with Frame.ADAPTER. The two static methods share no state, so
 * neither depends on the other being called first.
 */
package com.bytedance.common.wschannel.converter;

import com.bytedance.common.wschannel.model.Frame;
import com.bytedance.common.wschannel.model.FrameBuilder;
import com.bytedance.common.wschannel.model.HeaderBuilder;
import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.Wire;
import com.squareup.wire.internal.Internal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okio.ByteString;

public abstract class MsgCodec {
   /**
    * Throws IOException when the bytes are not a valid Frame. Wire.get returns the field, or the
    * given default when the field is null, so a frame with no payload yields the default payload's
    * bytes instead of null.
    */
   public static WsChannelMsg decode(byte[] data) throws IOException {
      Frame frame = (Frame)Frame.ADAPTER.decode(data);
      long seqId = (Long)Wire.get(frame.seqid, Frame.DEFAULT_SEQID);
      long logId = (Long)Wire.get(frame.logid, Frame.DEFAULT_LOGID);
      int service = (Integer)Wire.get(frame.service, Frame.DEFAULT_SERVICE);
      int method = (Integer)Wire.get(frame.method, Frame.DEFAULT_METHOD);
      List headers = (List)Wire.get(frame.headers, Collections.emptyList());
      String payloadEncoding = (String)Wire.get(frame.payload_encoding, "");
      String payloadType = (String)Wire.get(frame.payload_type, "");
      byte[] payload = ((ByteString)Wire.get(frame.payload, Frame.DEFAULT_PAYLOAD)).toByteArray();
      WsChannelMsg msg = new WsChannelMsg();
      msg.setLogId(logId);
      msg.setSeqId(seqId);
      msg.setService(service);
      msg.setMethod(method);
      // Headers are copied one by one, and a header missing its key or value gets an empty string
      // in its place, so a header with only a key becomes that key mapped to "" rather than to
      // null.
      if (headers != null && headers.size() >= 0) {
         ArrayList msgHeaders = new ArrayList();
         Iterator iterator = headers.iterator();

         while(iterator.hasNext()) {
            Frame.Header frameHeader = (Frame.Header)iterator.next();
            WsChannelMsg.MsgHeader msgHeader = new WsChannelMsg.MsgHeader();
            msgHeader.setKey((String)Wire.get(frameHeader.key, ""));
            msgHeader.setValue((String)Wire.get(frameHeader.value, ""));
            msgHeaders.add(msgHeader);
         }

         msg.setMsgHeaders(msgHeaders);
      }

      msg.setPayloadEncoding(payloadEncoding);
      msg.setPayloadType(payloadType);
      msg.setPayload(payload);
      return msg;
   }

   /**
    * A null message returns null instead of throwing, and a message with a null payload is sent
    * with an empty ByteString.
    */
   public static byte[] encode(WsChannelMsg msg) {
      if(msg == null) {
         return null;
      } else {
         Object payload;
         if(msg.getPayload() != null) {
            byte[] bytes = msg.getPayload();
            payload = ByteString.of(bytes);
         } else {
            payload = ByteString.EMPTY;
         }

         FrameBuilder builder = new FrameBuilder();
         long id = msg.getLogId();
         builder.logid = id;
         id = msg.getSeqId();
         builder.seqid = id;
         int number = msg.getService();
         builder.service = number;
         String text = msg.getPayloadEncoding();
         builder.payload_encoding = text;
         text = msg.getPayloadType();
         builder.payload_type = text;
         builder.payload = (ByteString)payload;
         number = msg.getMethod();
         builder.method = number;
         List msgHeaders = msg.getMsgHeaders();
         ArrayList headers = new ArrayList();
         if(msgHeaders != null) {
            Iterator iterator = msgHeaders.iterator();

            while(iterator.hasNext()) {
               WsChannelMsg.MsgHeader msgHeader = (WsChannelMsg.MsgHeader)iterator.next();
               HeaderBuilder headerBuilder = new HeaderBuilder();
               String headerText = msgHeader.getKey();
               headerBuilder.key = headerText;
               headerText = msgHeader.getValue();
               headerBuilder.value = headerText;
               Frame.Header frameHeader = headerBuilder.build();
               headers.add(frameHeader);
            }
         }

         // The header list is attached only when it is non-empty, so a message with no headers, or
         // with a null header list, leaves the builder's headers untouched. checkElementsNotNull
         // throws if any built header is null.
         if(!headers.isEmpty()) {
            Internal.checkElementsNotNull(headers);
            builder.headers = headers;
         }

         // The frame is serialized with Frame.ADAPTER, the same adapter that decode parses with.
         Frame frame = builder.build();
         ProtoAdapter adapter = Frame.ADAPTER;
         return adapter.encode(frame);
      }
   }
}
