// A small stand-in for the app's backend server: posts ("matter"), likes, shares and comments.
package com.miletro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.miletro.server.MileTroServer.Answer;
import com.miletro.server.ServerState.Comment;
import com.miletro.server.ServerState.Matter;
import com.miletro.server.ServerState.Member;

import java.util.ArrayList;
import java.util.List;

/**
 * getMatterList, addMatter, recordDownload, getMatterDetail, likeMatter, deleteMatter, shareMatter,
 * addComment.
 */
final class MatterCalls {

    /** Comments shown with a post in the list; comment_more tells there are more. */
    static final int LIST_COMMENTS = 5;

    private MatterCalls() {
    }

    static void register(final MileTroServer server) {
        final ServerState state = server.state();

        // newest first; uid keeps one member's posts
        server.add("getMatterList", true, r -> {
            long uid = r.getLong("uid", 0);
            List<JsonElement> rows = new ArrayList<>();
            for (int i = state.matters.size() - 1; i >= 0; i--) {
                Matter m = state.matters.get(i);
                if (uid == 0 || m.uid == uid) {
                    rows.add(matterJson(server, r.member, m, LIST_COMMENTS));
                }
            }
            return Answer.ok(Pages.pager(rows, r));
        });

        // type 1 text, 2 pictures + text, 3 pictures, 4 video; path = JSON [{path}], video = JSON {path}
        server.add("addMatter", true, r -> {
            Matter m = new Matter();
            long id = 0;
            for (Matter x : state.matters) {
                id = Math.max(id, x.id);
            }
            m.id = id + 1;
            m.uid = r.member.uid;
            m.type = r.has("type") ? r.get("type") : "1";
            m.title = r.get("title");
            m.content = r.has("content") ? r.get("content") : "";
            try {
                if (r.has("path")) {
                    for (JsonElement p : JsonParser.parseString(r.get("path")).getAsJsonArray()) {
                        m.photo_url.add(fileUrl(server, p.getAsJsonObject().get("path").getAsString()));
                    }
                }
                if (r.has("video")) {
                    m.video_url = fileUrl(server, JsonParser.parseString(r.get("video")).getAsJsonObject().get("path").getAsString());
                }
            } catch (RuntimeException e) {
                return Answer.fail("图片或视频地址有误");
            }
            if (m.content.isEmpty() && m.photo_url.isEmpty() && m.video_url == null) {
                return Answer.fail("请输入内容或添加图片");
            }
            m.create_time = AccountCalls.now();
            state.matters.add(m);
            state.userLog(r.member, "发布了一条素材");
            return Answer.ok("发布成功", new JsonObject());
        });

        server.add("recordDownload", true, r -> {
            Matter m = state.matter(r.getLong("id", 0));
            if (m == null) {
                return Answer.fail("素材不存在");
            }
            m.downloads++;
            return Answer.ok("success", new JsonObject());
        });

        server.add("getMatterDetail", true, r -> {
            Matter m = state.matter(r.getLong("id", 0));
            if (m == null) {
                return Answer.fail("素材不存在");
            }
            return Answer.ok(matterJson(server, r.member, m, Integer.MAX_VALUE));
        });

        // cancel=1 takes the like back
        server.add("likeMatter", true, r -> {
            Matter m = state.matter(r.getLong("id", 0));
            if (m == null) {
                return Answer.fail("素材不存在");
            }
            Long me = r.member.uid;
            if ("1".equals(r.get("cancel"))) {
                m.likes.remove(me);
                return Answer.ok("已取消", new JsonObject());
            }
            if (!m.likes.contains(me)) {
                m.likes.add(me);
            }
            return Answer.ok("点赞成功", new JsonObject());
        });

        server.add("deleteMatter", true, r -> {
            Matter m = state.matter(r.getLong("id", 0));
            if (m == null || m.uid != r.member.uid) {
                return Answer.fail("只能删除自己的素材");
            }
            state.matters.remove(m);
            return Answer.ok("删除成功", new JsonObject());
        });

        server.add("shareMatter", true, r -> {
            Matter m = state.matter(r.getLong("id", 0));
            if (m == null) {
                return Answer.fail("素材不存在");
            }
            m.share++;
            return Answer.ok("success", new JsonObject());
        });

        // mid = the post; pid = the comment replied to
        server.add("addComment", true, r -> {
            Matter m = state.matter(r.getLong("mid", 0));
            String content = r.get("content");
            if (m == null) {
                return Answer.fail("素材不存在");
            }
            if (content == null || content.isEmpty()) {
                return Answer.fail("评论内容不能为空");
            }
            Comment c = new Comment();
            long id = 0;
            for (Matter x : state.matters) {
                for (Comment y : x.comments) {
                    id = Math.max(id, y.id);
                }
            }
            c.id = id + 1;
            c.uid = r.member.uid;
            c.content = content;
            long pid = r.getLong("pid", 0);
            if (pid != 0) {
                for (Comment y : m.comments) {
                    c.reply_uid = y.id == pid ? y.uid : c.reply_uid;
                }
            }
            m.comments.add(c);
            return Answer.ok("评论成功", commentJson(state, c));
        });
    }

    private static String fileUrl(MileTroServer server, String path) {
        return path.startsWith("http") ? path : "http://127.0.0.1:" + server.port() + "/" + path;
    }

    private static JsonObject commentJson(ServerState state, Comment c) {
        Member author = state.member(c.uid);
        Member replied = state.member(c.reply_uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", author == null ? "" : TeamCalls.showName(author));
        o.addProperty("reply_name", replied == null ? "" : TeamCalls.showName(replied));
        o.addProperty("content", c.content);
        return o;
    }

    /** MatterBean; seeded pictures and videos are keys of the stand-in's files. */
    private static JsonObject matterJson(MileTroServer server, Member me, Matter m, int comments) {
        ServerState state = server.state();
        Member author = state.member(m.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("uid", m.uid);
        o.addProperty("name", author == null ? "" : TeamCalls.showName(author));
        o.addProperty("avatar", author == null ? "" : author.avatar);
        o.addProperty("type", m.type);
        o.addProperty("content", m.content);
        JsonArray photos = new JsonArray();
        for (String p : m.photo_url) {
            photos.add(fileUrl(server, p));
        }
        o.add("photo_url", photos);
        o.addProperty("video_url", m.video_url == null ? "" : fileUrl(server, m.video_url));
        o.addProperty("islike", m.likes.contains(me.uid) ? 1 : 0);
        o.addProperty("likes", m.likes.size());
        o.addProperty("share", m.share);
        JsonArray list = new JsonArray();
        for (int i = 0; i < m.comments.size() && i < comments; i++) {
            list.add(commentJson(state, m.comments.get(i)));
        }
        o.add("comment_list", list);
        o.addProperty("comment_more", m.comments.size() > comments ? 1 : 0);
        o.addProperty("create_time", Pages.time(m.create_time));
        return o;
    }
}
