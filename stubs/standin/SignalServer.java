// Stands in for the live room's signalling server: TCP on 127.0.0.1 with the client's framing and kodec messages.
package standin;

import com.sybelio.library.liveroom.glx.socket.kodec.ChangeLiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.Cmd;
import com.sybelio.library.liveroom.glx.socket.kodec.CommunicationFrame;
import com.sybelio.library.liveroom.glx.socket.kodec.ContinueRightP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.CreateTagRes;
import com.sybelio.library.liveroom.glx.socket.kodec.ForbidChat;
import com.sybelio.library.liveroom.glx.socket.kodec.Free;
import com.sybelio.library.liveroom.glx.socket.kodec.LiveStatus;
import com.sybelio.library.liveroom.glx.socket.kodec.MsgType;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolDisconnectStudentP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestConnectStudentP2P;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolRequestStudentAuthorizationBroadcast;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStopConnectBroadcast;
import com.sybelio.library.liveroom.glx.socket.kodec.PublicSchoolStudentGiveAuthorizationRes;
import com.sybelio.library.liveroom.glx.socket.kodec.RequestMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.RequestPackage;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponseMessage;
import com.sybelio.library.liveroom.glx.socket.kodec.ResponsePackage;
import com.sybelio.library.liveroom.glx.socket.kodec.Result;
import com.sybelio.library.liveroom.glx.socket.kodec.VideoSourceType;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteOption;
import com.sybelio.library.liveroom.glx.socket.kodec.VoteType;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.netty.util.AttributeKey;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import okio.ByteString;

/**
 * Frames both ways: a big-endian uint32 length of what follows, a flags byte (0x80 gzipped, bits 4-6 the kind:
 * 0 RequestPackage up / ResponsePackage down, 1 Cmd, 2 Ack, 3 Free), a 0x00 byte, then the payload.
 * Answers join, rejoin, PING and each request from {@link Room} (a join for another live id, a rejoin with an unknown
 * token and a chat from a muted user, or while chat is closed, get a non-zero code); a run pushes teacher frames.
 */
public final class SignalServer implements AutoCloseable {
    private static final AttributeKey<String> USER = AttributeKey.valueOf("standin.user");

    public final Room room;
    /** "in TYPE" / "out TYPE" for every frame, in order. */
    public final List<String> frames = Collections.synchronizedList(new ArrayList<>());
    public volatile boolean print;

    private final NioEventLoopGroup group = new NioEventLoopGroup(1);
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final Map<String, String> tokens = new ConcurrentHashMap<>();  // token -> user id
    private Channel server;

    private SignalServer(Room room) {
        this.room = room;
    }

    /** Listens on 127.0.0.1:{@code port}; 0 takes any free port, see {@link #port()}. */
    public static SignalServer start(Room room, int port) throws InterruptedException {
        SignalServer s = new SignalServer(room);
        s.server = new ServerBootstrap().group(s.group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        s.clients.add(ch);
                        ch.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 22, 0, 4, 0, 4),
                                new SimpleChannelInboundHandler<ByteBuf>() {
                                    @Override
                                    protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws IOException {
                                        s.onFrame(ctx.channel(), ByteBufUtil.getBytes(frame));
                                    }

                                    @Override
                                    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
                                        s.log("error " + cause);
                                        ctx.close();
                                    }
                                });
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return s;
    }

    public int port() {
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    @Override
    public void close() {
        clients.close().awaitUninterruptibly();
        server.close().awaitUninterruptibly();
        group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
    }

    /** Closes every client's connection (the server keeps listening). */
    public void drop() {
        log("drop");
        clients.close().awaitUninterruptibly();
    }

    // ---------------------------------------------------------------- incoming

    private synchronized void onFrame(Channel ch, byte[] frame) throws IOException {
        byte[] payload = Arrays.copyOfRange(frame, 2, frame.length);
        if ((frame[0] & 0x80) != 0) payload = ungzip(payload);
        int kind = (frame[0] & 0x70) >> 4;
        if (kind == 1) {
            Cmd cmd = Cmd.ADAPTER.decode(payload);
            log("in " + cmd.tp);
            if (cmd.tp == Cmd.Type.PING) {
                Cmd.Pong pong = new Cmd.Pong.Builder().userSize((long) room.members.size()).build();
                send(ch, 1, new Cmd.Builder().tp(Cmd.Type.PONG).d(ByteString.of(Cmd.Pong.ADAPTER.encode(pong))).build().encode(), "PONG");
            }
            return;  // LEAVEROOM and the rest need no answer
        }
        if (kind != 0) return;
        RequestPackage pkg = RequestPackage.ADAPTER.decode(payload);
        MsgType type = pkg.head_frame.msg_type;
        RequestMessage req = RequestMessage.ADAPTER.decode(pkg.logical_frame == null ? ByteString.EMPTY : pkg.logical_frame);
        log("in " + type);
        ResponseMessage.Builder body = new ResponseMessage.Builder();
        Result result = new Result.Builder().code(0).msg("ok").build();
        String user = ch.attr(USER).get();
        switch (type) {
            case JOIN_ROOM_REQ: {
                RequestMessage.JoinRoom join = req.join_room;
                if (!room.liveId.isEmpty() && !room.liveId.equals(join.live_id)) {
                    result = new Result.Builder().code(10001).msg("no such live: " + join.live_id).build();
                    break;
                }
                String token = UUID.randomUUID().toString();
                tokens.put(token, join.user_id);
                ch.attr(USER).set(join.user_id);
                if (room.member(join.user_id) == null) {
                    Room.Member m = new Room.Member();
                    m.userId = join.user_id;
                    m.nickname = join.nickname;
                    m.avatarUrl = join.avatar_url;
                    m.userType = join.user_type == null ? 1 : join.user_type;
                    room.members.add(m);
                }
                body.join_room(room.joinRoom(token));
                break;
            }
            case RE_JOIN_REQ:
                user = req.token == null ? null : tokens.get(req.token);
                if (user == null) {
                    result = new Result.Builder().code(401).msg("token unknown").build();
                } else {
                    ch.attr(USER).set(user);
                    body.re_join(room.reJoin(req.token, user));
                }
                break;
            case STUDENT_CHAT_REQ:
                if (room.chatDisabled || room.forbidden.contains(user)) {
                    result = new Result.Builder().code(20001).msg("chat forbidden").build();
                    break;
                }
                body.chat_res(new ResponseMessage.ChatRes.Builder().chat_id(req.chat.chat_id).build());
                broadcast(MsgType.STUDENT_CHAT_BROADCAST, new ResponseMessage.Builder().chat_broadcast(room.addChat(req.chat)).build(), ch);
                break;
            case GET_LIVE_CONFIG_REQ:
                body.get_live_config_res(room.liveConfig());
                break;
            case GET_TEACHER_ONLINE_LIST_REQ:
                body.get_teacher_online_list_res(new ResponseMessage.GetTeacherOnlineList.Builder().users(room.teachers()).build());
                break;
            case GET_CHAT_RECORD_REQ:
                body.get_chat_record_res(room.chatPage(req.get_chat_record.begin_id,
                        req.get_chat_record.page_size == null ? 20 : req.get_chat_record.page_size));
                break;
            case GET_FORBID_LIST_WITH_INFO_REQ:
                body.get_forbid_list_with_info_res(new ResponseMessage.GetForbidListWithInfoRes.Builder().forbid_list(room.forbidList()).build());
                break;
            case NOTICE_QUERY_REQ:
                body.notice_query_res(room.notice());
                break;
            case SUBMIT_VOTE_REQ: {
                boolean right = Boolean.TRUE.equals(req.submit_vote.is_right);
                if (right && user != null) room.rightAnswers.merge(user, 1, Integer::sum);
                body.vote_submit_res(new ResponseMessage.VoteSubmitRes.Builder().type(req.submit_vote.type)
                        .reward_count(right ? 1 : 0).pet_reward_count(0).build());
                break;
            }
            case VOTE_RANK_GROUP_REQ:
                body.vote_rank_group_res(rank(user));
                break;
            case READ_SENTENCE_SUBMIT_REQ:
                body.read_sentence_submit_res(new ResponseMessage.ReadSentenceSubmitRes.Builder().build());
                break;
            case CREATE_TAG_REQ:
                body.create_tag_res(new CreateTagRes.Builder().build());
                break;
            case PUBLIC_SCHOOL_STUDENT_GIVE_AUTHORIZATION_REQ:
                body.public_school_student_give_authorization_res(new PublicSchoolStudentGiveAuthorizationRes.Builder().build());
                break;
            default:  // report back/leave, agree connect, last read chat id...: a bare answer
                break;
        }
        MsgType answer = MsgType.fromValue(type.getValue() + 1);
        if (answer != null) send(ch, 0, response(answer, pkg.head_frame.msg_no, result, body.build()), answer.name());
    }

    private ResponseMessage.VoteRank rank(String user) {
        List<ResponseMessage.UserRank> list = new ArrayList<>();
        for (Room.Member m : room.members) {
            Integer n = room.rightAnswers.get(m.userId);
            if (n != null) list.add(new ResponseMessage.UserRank.Builder().user_id(m.userId).nickname(m.nickname)
                    .avatar_url(m.avatarUrl).count(n).build());
        }
        list.sort((a, b) -> b.count - a.count);
        Room.Member self = room.member(user);
        return new ResponseMessage.VoteRank.Builder().user_list(list).self_score(self == null ? null
                : new ResponseMessage.SelfScore.Builder().user_id(self.userId).nickname(self.nickname)
                .avatar_url(self.avatarUrl).count(room.rightAnswers.getOrDefault(self.userId, 0)).build()).build();
    }

    // ---------------------------------------------------------------- outgoing

    private byte[] response(MsgType type, String msgNo, Result result, ResponseMessage body) {
        CommunicationFrame head = new CommunicationFrame.Builder().msg_type(type).msg_no(msgNo).timestamp(room.now()).build();
        return new ResponsePackage.Builder().head_frame(head).result_frame(result).logical_frame(body).build().encode();
    }

    private void send(Channel ch, int kind, byte[] payload, String what) throws IOException {
        boolean gzip = payload.length > 65;
        byte[] data = gzip ? gzip(payload) : payload;
        ByteBuf buf = Unpooled.buffer(6 + data.length).writeInt(data.length + 2)
                .writeByte((gzip ? 0x80 : 0) | kind << 4).writeByte(0).writeBytes(data);
        log("out " + what);
        ch.writeAndFlush(buf);
    }

    private void broadcast(MsgType type, ResponseMessage body, Channel except) throws IOException {
        byte[] payload = response(type, UUID.randomUUID().toString(), new Result.Builder().code(0).build(), body);
        for (Channel c : clients) if (c != except && c.hasAttr(USER)) send(c, 0, payload.clone(), type.name());
    }

    /** Sends a teacher frame to every joined client. */
    public synchronized void push(MsgType type, ResponseMessage body) throws IOException {
        broadcast(type, body, null);
    }

    /** KICK or UNAUTHORIZED to every joined client. */
    public synchronized void pushCmd(Cmd.Type type) throws IOException {
        for (Channel c : clients) if (c.hasAttr(USER)) send(c, 1, new Cmd.Builder().tp(type).build().encode(), type.name());
    }

    /** The teacher's laser pen at (x, y): two little-endian int32s in a Free frame. */
    public synchronized void laser(int x, int y) throws IOException {
        byte[] d = {(byte) x, (byte) (x >> 8), (byte) (x >> 16), (byte) (x >> 24), (byte) y, (byte) (y >> 8), (byte) (y >> 16), (byte) (y >> 24)};
        byte[] free = new Free.Builder().tp(Free.Type.LASERPEN).ct(room.now()).d(ByteString.of(d)).build().encode();
        for (Channel c : clients) if (c.hasAttr(USER)) send(c, 3, free, "LASERPEN");
    }

    /**
     * One teacher action as a line of text: {@code status N}, {@code notice TEXT}, {@code notice-delete},
     * {@code vote ID TYPE OPTION...} (a trailing * marks a right option), {@code vote-stop ID TYPE},
     * {@code read ID MS TEXT} (the longest recording, in milliseconds), {@code mic-invite STAGE},
     * {@code mic-connect STAGE CHANNEL TEACHER}, {@code mic-disconnect STAGE CHANNEL}, {@code mic-stop STAGE},
     * {@code right N}, {@code forbid USER MS},
     * {@code unforbid USER}, {@code kick}, {@code unauthorized}, {@code laser X Y}, {@code drop}.
     */
    public synchronized void command(String line) throws IOException {
        String[] a = line.trim().split("\\s+", 4);
        String rest = line.trim().contains(" ") ? line.trim().substring(line.trim().indexOf(' ') + 1) : "";
        ResponseMessage.Builder b = new ResponseMessage.Builder();
        switch (a[0]) {
            case "status":
                room.status = Integer.parseInt(a[1]);
                push(MsgType.LIVE_STATUS_CHANGE_BROADCAST, b.live_status_change(new ChangeLiveStatus.Builder()
                        .status(LiveStatus.fromValue(room.status)).video_source_type(VideoSourceType.fromValue(room.videoSource)).build()).build());
                break;
            case "notice":
                room.notice = new Room.NoticeText();
                room.notice.content = rest;
                push(MsgType.NOTICE_PUBLISH_BROADCAST, b.notice_publish_broadcast(room.notice()).build());
                break;
            case "notice-delete":
                push(MsgType.NOTICE_DELETE_BROADCAST, b.notice_delete_broadcast(room.notice()).build());
                room.notice = null;
                break;
            case "vote": {
                List<VoteOption> options = new ArrayList<>();
                String[] all = line.trim().split("\\s+");
                for (int i = 3; i < all.length; i++) {
                    options.add(new VoteOption.Builder().option_name(all[i].replace("*", "")).is_right(all[i].endsWith("*")).build());
                }
                push(MsgType.VOTE_START_NEW_BROADCAST, b.vote_start_new_broadcast(new ResponseMessage.VoteStartNewBroadcast.Builder()
                        .question_id(a[1]).type(VoteType.fromValue(Integer.parseInt(a[2]))).options_array(options).build()).build());
                break;
            }
            case "vote-stop":
                push(MsgType.VOTE_STOP_BROADCAST, b.vote_stop_broadcast(new ResponseMessage.VoteStopBroadcast.Builder()
                        .question_id(a[1]).type(VoteType.fromValue(Integer.parseInt(a[2]))).build()).build());
                break;
            case "read":
                push(MsgType.READ_SENTENCE_START_BROADCAST, b.read_sentence_start_broadcast(new ResponseMessage.ReadSentenceStartBroadcast.Builder()
                        .question_id(a[1]).max_record_time(Long.parseLong(a[2])).text(a.length > 3 ? a[3] : "").build()).build());
                break;
            case "mic-invite":
                push(MsgType.PUBLIC_SCHOOL_REQUEST_STUDENT_AUTHORIZATION_BROADCAST, b.public_school_request_student_authorization_broadcast(
                        new PublicSchoolRequestStudentAuthorizationBroadcast.Builder().stage_id(a[1]).build()).build());
                break;
            case "mic-connect":
                push(MsgType.PUBLIC_SCHOOL_REQUEST_CONNECT_STUDENT_P2P, b.public_school_request_connect_student_p2p(
                        new PublicSchoolRequestConnectStudentP2P.Builder().stage_id(a[1]).channel_id(a[2]).teacher_id(a[3]).build()).build());
                break;
            case "mic-disconnect":
                push(MsgType.PUBLIC_SCHOOL_DISCONNECT_STUDENT_P2P, b.public_school_disconnect_student_p2p(
                        new PublicSchoolDisconnectStudentP2P.Builder().stage_id(a[1]).channel_id(a[2]).build()).build());
                break;
            case "mic-stop":
                push(MsgType.PUBLIC_SCHOOL_STOP_CONNECT_BROADCAST, b.public_school_stop_connect_broadcast(
                        new PublicSchoolStopConnectBroadcast.Builder().stage_id(a[1]).build()).build());
                break;
            case "right":
                push(MsgType.CONTINUE_RIGHT_P2P, b.continue_right_p2p(new ContinueRightP2P.Builder().continue_right_num(Integer.parseInt(a[1])).build()).build());
                break;
            case "forbid":
            case "unforbid": {
                boolean on = a[0].equals("forbid");
                room.forbidden.remove(a[1]);
                if (on) room.forbidden.add(a[1]);
                Room.Member m = room.member(a[1]);
                push(MsgType.FORBID_CHAT_BROADCAST, b.forbid_chat(new ForbidChat.Builder().operation(on ? 1 : 0).user_id(a[1])
                        .nickname(m == null ? null : m.nickname).timeout(on && a.length > 2 ? Integer.parseInt(a[2]) : 0).build()).build());
                break;
            }
            case "kick":
                pushCmd(Cmd.Type.KICK);
                break;
            case "unauthorized":
                pushCmd(Cmd.Type.UNAUTHORIZED);
                break;
            case "laser":
                laser(Integer.parseInt(a[1]), Integer.parseInt(a[2]));
                break;
            case "drop":
                drop();
                break;
            default:
                throw new IllegalArgumentException("unknown command: " + line);
        }
    }

    private void log(String line) {
        frames.add(line);
        if (print) System.out.println("[signal] " + line);
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream z = new GZIPOutputStream(out)) {
            z.write(data);
        }
        return out.toByteArray();
    }

    private static byte[] ungzip(byte[] data) throws IOException {
        try (GZIPInputStream z = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return z.readAllBytes();
        }
    }

    /** {@code SignalServer ROOM.json [PORT]}: prints the port, then takes commands from stdin, one a line. */
    public static void main(String[] args) throws Exception {
        SignalServer s = start(Room.read(Paths.get(args[0])), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        s.print = true;
        System.out.println("[signal] port " + s.port());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) s.command(line);
        s.close();
    }
}
