// A small stand-in for the app's backend server: paging and time formats shared by the calls.
package com.miletro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miletro.server.MileTroServer.Request;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Pages as the presenters ask for them: {@code page} from 1, size in {@code limit} or
 * {@code pagesize} (10 when absent). Two shapes, as the app's beans read them: PagerBean
 * (data, nextpage 0 on the last page, count) and PageBean (data, current_page, last_page).
 */
final class Pages {

    static final int DEFAULT_SIZE = 10;

    private Pages() {
    }

    static int size(Request r) {
        int size = r.getInt("limit", r.getInt("pagesize", DEFAULT_SIZE));
        return size > 0 ? size : DEFAULT_SIZE;
    }

    static int page(Request r) {
        return Math.max(1, r.getInt("page", 1));
    }

    private static JsonArray slice(List<? extends JsonElement> rows, int page, int size) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            data.add(rows.get(i));
        }
        return data;
    }

    /** PagerBean */
    static JsonObject pager(List<? extends JsonElement> rows, Request r) {
        int page = page(r);
        int size = size(r);
        JsonObject o = new JsonObject();
        o.add("data", slice(rows, page, size));
        o.addProperty("nextpage", page * size < rows.size() ? page + 1 : 0);
        o.addProperty("count", rows.size());
        return o;
    }

    /** PageBean */
    static JsonObject pageBean(List<? extends JsonElement> rows, Request r) {
        int page = page(r);
        int size = size(r);
        JsonObject o = new JsonObject();
        o.add("data", slice(rows, page, size));
        o.addProperty("current_page", page);
        o.addProperty("last_page", Math.max(1, (rows.size() + size - 1) / size));
        return o;
    }

    /** A copy, newest first by the time; of equal times the later added first. */
    static <T> List<T> newest(List<T> list, java.util.function.ToLongFunction<T> time) {
        List<T> copy = new java.util.ArrayList<>(list);
        java.util.Collections.reverse(copy);
        copy.sort((a, b) -> Long.compare(time.applyAsLong(b), time.applyAsLong(a)));
        return copy;
    }

    /** "yyyy-MM-dd HH:mm:ss" of unix seconds */
    static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(seconds * 1000));
    }
}
