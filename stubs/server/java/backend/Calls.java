// Replacement for the app's backend, which can't be had: the calls of url/ApiService.java (path under /zw/ ->
// answer), each computed from the store of Server and changing it as the call asks. Keys and codes follow the
// screens that read the answers: the beans they parse into and the fields they take from the JSON.
package backend;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.Server.b64;
import static backend.Server.fail;
import static backend.Server.first;
import static backend.Server.num;
import static backend.Server.ok;
import static backend.Server.pick;
import static backend.Server.put;
import static backend.Server.row;
import static backend.Server.s;
import static backend.Server.table;
import static backend.Server.where;

final class Calls {

    // The fields of an order or template row that answers carry: those the screens read (Order_info_bean,
    // Order_status1_bean, SupplyBean, Template_info_bean) and the two scores the comment form stores.
    static final String ORDER = "id type status dbz_customerid dbz_name dbz_nname dbz_phone dbz_companyid dbz_companyname"
            + " dbz_lat dbz_lng dbz_address dbz_city dbz_district dbz_goodstype dbz_packagecount dbz_weight"
            + " dbz_begindate dbz_title dbz_remark dbz_picture sj_customerid sj_name sj_phone sj_carnumber sj_cartype"
            + " sj_paytype sj_chargetype sj_charge sj_weight sj_beginpicture sj_weightpicture sj_arrivepicture"
            + " sj_arrivedatetime sj_score zc_customerid zc_name zc_nname zc_phone zc_companyid zc_companyname zc_lat"
            + " zc_lng zc_address zc_city zc_district zc_customer_info zc_customer_percentage zc_picture"
            + " zc_inspectionpicture zc_paidpicture zc_score createdatetime";
    // The fields the order and template forms send (both forms of create and update); the B64 ones are decoded.
    static final List<String> FORM = Arrays.asList(("type dbz_customerid zc_customer_info dbz_name dbz_phone"
            + " dbz_goodstype dbz_packagecount dbz_weight dbz_begindate dbz_title dbz_companyid dbz_companyname dbz_lat"
            + " dbz_lng dbz_address dbz_picture sj_customerid sj_name sj_phone sj_cartype sj_carnumber sj_paytype"
            + " sj_chargetype sj_charge zc_customerid zc_name zc_phone zc_companyid zc_companyname zc_lat zc_lng"
            + " zc_address dbz_remark zc_customer_percentage").split(" "));
    static final Set<String> B64 = new HashSet<>(Arrays.asList(("zc_customer_info dbz_name dbz_title dbz_companyname"
            + " dbz_address sj_name sj_carnumber zc_name zc_companyname zc_address dbz_remark").split(" ")));
    static final String COMPANY = "id customer_id name typename phone address lat lng percentage info"
            + " picture_machine picture_id1 picture_id2 bank_name bank_number status";
    static final String PERSON = "id customerid name phone costomername address bank_name bank_number";
    static final Map<String, String> STATUS = new LinkedHashMap<>();

    static {
        String[] st = {"-1", "已取消", "10", "已发布", "15", "已接单", "30", "待装货", "31", "待卸货", "32", "待验收", "40", "已完成"};
        for (int i = 0; i < st.length; i += 2) STATUS.put(st[i], st[i + 1]);
    }

    private static final Pattern PLACE = Pattern.compile("^(.+?(?:省|自治区))?(.+?(?:市|自治州|盟|地区))?(.+?(?:区|县|市|旗))?");
    private final Server db;
    private final Random random = new Random();

    Calls(Server db) {
        this.db = db;
    }

    // The answer to /zw/<name>, or null for a path the app does not call.
    Object call(String name, Map<String, String> p, List<Server.Part> parts) {
        String id = s(p, "id");
        switch (name) {
            case "Inter_getAppVersion.action":
                return "1".equals(p.get("type")) ? ok("ok", row("version", db.app.get("version"))) : fail("无此版本类型");
            case "Inter_login.action":
                return login(p);
            case "Inter_sendVerify.action": {
                String phone = b64(p, "phone");
                if (phone.isEmpty()) return fail("请输入手机号");
                String code = String.format("%06d", random.nextInt(1000000));
                db.codes.put(phone, code); // kept for the check, as a real server texts it to the phone
                return ok("验证码已发送", null);
            }
            case "Inter_regedit.action":
                return register(p);
            case "Inter_updateContactPwd.action": {
                String phone = b64(p, "phone"), pw = b64(p, "password");
                Map<String, Object> u = first(db.users, "phone", phone);
                if (u == null) return fail("该手机号未注册");
                if (!codeOk(phone, b64(p, "verify"))) return fail("验证码错误");
                if (pw.isEmpty()) return fail("请输入新密码");
                u.put("password", pw);
                db.codes.remove(phone);
                return ok("密码修改成功", null);
            }
            case "Inter_updatePwd.action": {
                Map<String, Object> u = first(db.users, "phone", b64(p, "phone"));
                if (u == null || !s(u, "password").equals(b64(p, "old_password"))) return fail("原密码错误");
                if (b64(p, "password").isEmpty()) return fail("请输入新密码");
                u.put("password", b64(p, "password"));
                return ok("密码修改成功", null);
            }
            case "Inter_authenticate.action":
                return authenticate(p);
            case "Inter_getCompanyAllByCustomer.do": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> c : where(db.companies, "customer_id", s(p, "customer_id"))) rows.add(pick(c, COMPANY));
                return rows.isEmpty() ? fail("暂无企业信息，请先认证") : ok("ok", rows);
            }
            case "Inter_getContactByCustomer.action":
                return people(where(db.users, "customerid", s(p, "customerid")));
            case "Inter_getContactByPhoneOrName.action": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> u : where(db.users, "type", s(p, "type"))) {
                    if (!s(p, "phone").isEmpty() && !s(u, "phone").equals(s(p, "phone"))) continue;
                    if (!s(u, "name").contains(b64(p, "name"))) continue;
                    Map<String, Object> r = pick(u, PERSON);
                    r.put("cartype", s(u, "car_type"));
                    r.put("carnumber", s(u, "car_number"));
                    rows.add(r);
                }
                return ok(rows.isEmpty() ? "未找到司机" : "ok", rows);
            }
            case "Inter_getBannerList.action": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> b : where(db.banners, "type", s(p, "type"), "customertype", s(p, "customertype"))) rows.add(pick(b, "pic"));
                return ok("ok", rows);
            }
            case "Inter_getSysDictionary.action": {
                List<Map<String, Object>> rows = db.dicts.get(s(p, "para"));
                if (rows == null) return put(fail("无此字典: " + s(p, "para")), "rows", new ArrayList<>());
                return ok(rows.isEmpty() ? "暂无数据" : "ok", rows);
            }
            case "Inter_getCustomerList.do": {
                List<Map<String, Object>> found = table();
                for (Map<String, Object> u : where(db.users, "type", s(p, "type"))) if (s(u, "phone").contains(s(p, "phone"))) found.add(u);
                return people(found);
            }
            case "Inter_getCustomerList.action":
                return people(where(db.users, "type", s(p, "type")));
            case "Inter_getCustomerByInfo.action": {
                List<Map<String, Object>> found = table();
                for (Map<String, Object> u : where(db.users, "type", s(p, "type"))) {
                    if (s(u, "name").contains(b64(p, "name")) && s(u, "costomername").contains(b64(p, "contact_name"))
                            && s(u, "phone").contains(s(p, "phone"))) found.add(u);
                }
                return people(found);
            }
            case "Inter_getSjByInfo.action": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> u : where(db.users, "type", s(p, "type"), "phone", s(p, "phone"))) {
                    Map<String, Object> r = pick(u, PERSON + " car_type car_number");
                    r.put("type_name", dictName("para_cartype", s(u, "car_type")));
                    rows.add(r);
                }
                return ok(rows.isEmpty() ? "未找到该司机" : "ok", rows);
            }
            case "Inter_getOrderByStatus.action":
                return ok("ok", views(page(orders(null, s(p, "status"), "", ""), p)));
            case "Inter_getOrderByCustomer.action":  // the shipper's orders (the app always sends customertype "d")
                return ok("ok", views(page(orders(s(p, "customerid"), s(p, "status"), s(p, "type"), s(p, "commentstatus")), p)));
            case "Inter_getOrderInfoById.action": {
                Map<String, Object> o = first(db.orders, "id", id);
                return o == null ? fail("订单不存在") : ok("ok", Collections.singletonList(view(o)));
            }
            case "Inter_getOrderDriver.action":
                return ok("ok", page(reversed(db.offers), p));
            case "Inter_getOrderZc.action":
                return ok("ok", page(reversed(db.news), p));
            case "Inter_getMyMessage.action":
                return ok("ok", reversed(where(db.messages, "phone", s(p, "phone"))));
            case "Inter_getReadMyMessageById.action": {
                Map<String, Object> m = first(db.messages, "id", id);
                if (m == null) return fail("消息不存在");
                m.put("status", "1");
                return ok("已读", null);
            }
            case "Inter_getZcList.action": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> c : db.companies) {
                    if (first(db.users, "id", s(c, "customer_id"), "type", "z") != null) rows.add(pick(c, COMPANY));
                }
                return ok("ok", rows);
            }
            case "Inter_zcGetCustomer.action": {
                Map<String, Object> c = first(db.companies, "id", s(p, "companyid"));
                return people(c == null ? table() : where(db.users, "id", s(c, "customer_id")));
            }
            case "Inter_getDbzMineList.do": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> l : where(db.mine, "customer_id", s(p, "customer_id"))) {
                    Map<String, Object> u = first(db.users, "id", s(l, "zc_customer_id"));
                    if (u != null) rows.add(pick(u, PERSON));
                }
                return row("success", true, "SUCCESS", true, "msg", rows);
            }
            case "Inter_dbzCreateMine.do": {
                String me = s(p, "customer_id"), zc = s(p, "zc_customer_id");
                if (first(db.users, "id", me) == null || first(db.users, "id", zc, "type", "z") == null) return fail("用户不存在");
                if (first(db.mine, "customer_id", me, "zc_customer_id", zc) != null) return fail("已添加");
                db.mine.add(row("id", db.nextId(), "customer_id", me, "zc_customer_id", zc));
                return ok("添加成功", null);
            }
            case "Inter_dbzDeleteMine.do": {
                Map<String, Object> l = first(db.mine, "customer_id", s(p, "customer_id"), "zc_customer_id", s(p, "zc_customer_id"));
                if (l == null) return fail("接货人不存在");
                db.mine.remove(l);
                return ok("删除成功", null);
            }
            case "Inter_dbzCreateOrder.action":
            case "Inter_dbzCreateOrderTemplate.action": {
                boolean order = name.startsWith("Inter_dbzCreateOrder.");
                if (first(db.users, "id", s(p, "dbz_customerid")) == null) return fail("用户不存在");
                if (!s(p, "type").matches("[12]")) return fail("发布类型错误");
                Map<String, Object> o = row("id", db.nextId());
                for (String f : ORDER.split(" ")) if (!f.equals("id")) o.put(f, "");
                fill(o, p);
                o.put("status", order ? (s(o, "type").equals("1") && !s(o, "sj_phone").isEmpty() ? "30" : "10") : "");
                o.put("dbz_commentstatus", 0);
                o.put("createdatetime", now());
                (order ? db.orders : db.templates).add(o);
                return ok(order ? "发布成功" : "模版保存成功", null);
            }
            case "Inter_dbzUpdateOrder.action":
            case "Inter_dbzUpdateOrderTemplate.action": {
                boolean order = name.startsWith("Inter_dbzUpdateOrder.");
                Map<String, Object> o = first(order ? db.orders : db.templates, "id", id);
                if (o == null) return fail(order ? "订单不存在" : "模版不存在");
                if (!s(p, "dbz_customerid").equals(s(o, "dbz_customerid"))) return fail("无权修改");
                if (order && !canDelete(o)) return fail("订单已在运输中，不能修改");
                fill(o, p);
                if (order && s(o, "status").matches("10|30")) o.put("status", s(o, "sj_phone").isEmpty() ? "10" : "30");
                return ok("修改成功", null);
            }
            case "Inter_dbzDeleteOrder.action":
            case "Inter_dbzDeleteOrderTemplate.action": {
                boolean order = name.startsWith("Inter_dbzDeleteOrder.");
                Map<String, Object> o = first(order ? db.orders : db.templates, "id", id);
                if (o == null) return fail(order ? "订单不存在" : "模版不存在");
                if (!s(p, "customer_id").equals(s(o, "dbz_customerid"))) return fail("无权删除");
                if (order && !canDelete(o)) return fail("订单已在运输中，不能删除");
                (order ? db.orders : db.templates).remove(o);
                return ok("删除成功", null);
            }
            case "Inter_sjBegin.action": {
                Map<String, Object> o = first(db.orders, "id", id);
                if (o == null) return fail("订单不存在");
                if (!s(o, "status").equals("30")) return fail("订单不是待装货状态");
                o.put("sj_beginpicture", s(p, "sj_beginpicture"));
                o.put("status", "31");
                return ok("装货完成", null);
            }
            case "Inter_dbzComment.action": {
                Map<String, Object> o = first(db.orders, "id", id);
                if (o == null) return fail("订单不存在");
                if (!s(p, "contactid").equals(s(o, "dbz_customerid"))) return fail("无权评价");
                if (!s(o, "status").matches("32|40")) return fail("订单未完成，不能评价");
                if (s(o, "dbz_commentstatus").equals("2")) return fail("已评价");
                o.put("dbz_comment", b64(p, "dbz_comment"));
                o.put("sj_score", s(p, "sj_score"));
                o.put("zc_score", s(p, "zc_score"));
                o.put("dbz_commentstatus", 2);
                return ok("评价成功", null);
            }
            case "Inter_getDbzTemplateList.action": {
                List<Object> rows = views(reversed(where(db.templates, "dbz_customerid", s(p, "customerid"))));
                return ok(rows.isEmpty() ? "暂无常用模版" : "ok", rows);
            }
            case "Inter_getDbzTemplateById.action": {
                Map<String, Object> t = first(db.templates, "id", id);
                return t == null ? fail("模版不存在") : ok("ok", view(t));
            }
            case "Inter_getScore.do":  // a receiver's score (the app always sends type "zc")
                return score(s(p, "customerid"));
            case "Inter_getParameter.action": {
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> r : where(db.params, "table", s(p, "table"))) {
                    if (!s(p, "condition").isEmpty() && s(r, s(p, "condition")).equals(s(p, "value"))) rows.add(pick(r, "code name value"));
                }
                return ok(rows.isEmpty() ? "暂无数据" : "ok", rows);
            }
            case "Inter_receiveFile.action":
                return upload(s(p, "opr"), parts);
            default:
                return null;
        }
    }

    private Object login(Map<String, String> p) {
        Map<String, Object> u = first(db.users, "phone", b64(p, "phone"), "type", s(p, "type"));
        if (u == null) return fail("账号不存在");
        if (!s(u, "password").equals(b64(p, "password"))) return fail("密码错误");
        Map<String, Object> r = pick(u, "id customerid name phone address capacity carnumber cartype costomername picture type");
        r.put("authentication", where(db.companies, "customer_id", s(u, "id")).isEmpty() ? 0 : 1);
        return ok("登录成功", r);
    }

    private Object register(Map<String, String> p) {
        String phone = b64(p, "contact_phone"), pw = b64(p, "password");
        if (phone.isEmpty() || pw.isEmpty()) return fail("请输入手机号和密码");
        if (first(db.users, "phone", phone, "type", s(p, "type")) != null) return fail("该手机号已注册");
        if (!codeOk(phone, b64(p, "verify"))) return fail("验证码错误");
        String id = db.nextId(), name = b64(p, "name");
        db.users.add(row("id", id, "customerid", id, "type", s(p, "type"), "phone", phone, "password", pw,
                "name", name.isEmpty() ? b64(p, "contact_name") : name, "costomername", b64(p, "company"),
                "address", b64(p, "address"), "latitude", s(p, "latitude"), "longitude", s(p, "longitude"),
                "remark", b64(p, "remark")));
        db.codes.remove(phone);
        return ok("注册成功", null);
    }

    // A company for the user: a dispatch address (type "da", from the 发货地址 form) or a company to be certified,
    // whose form also carries pictures and bank details.
    private Object authenticate(Map<String, String> p) {
        String who = s(p, "customer_id"), phone = s(p, "contact_phone");
        if (first(db.users, "id", who) == null) return fail("用户不存在");
        if (!codeOk(phone, s(p, "verify"))) return fail("验证码错误");
        if (b64(p, "name").isEmpty()) return fail("请输入企业名称");
        Map<String, Object> c = row("id", db.nextId(), "customer_id", who, "type", s(p, "type"), "name", b64(p, "name"),
                "typename", s(p, "type").equals("da") ? "发货地址" : "企业认证", "phone", phone, "address", b64(p, "address"),
                "lat", s(p, "latitude"), "lng", s(p, "longitude"), "status", "0");
        for (String k : "picture_machine picture_id1 picture_id2 bank_number bank_name".split(" ")) c.put(k, s(p, k));
        db.companies.add(c);
        db.codes.remove(phone);
        return ok("提交成功，等待审核", null);
    }

    private Object score(String who) {
        if (first(db.users, "id", who) == null) return fail("用户不存在");
        int done = 0, sum = 0, rated = 0;
        for (Map<String, Object> o : where(db.orders, "zc_customerid", who)) {
            if (s(o, "status").equals("40")) done++;
            int sc = num(s(o, "zc_score"), 0);
            if (sc > 0) {
                sum += sc;
                rated++;
            }
        }
        return put(ok("ok", null), "ordercount", String.valueOf(done), "score", rated == 0 ? 0 : Math.round((float) sum / rated));
    }

    private Object upload(String opr, List<Server.Part> parts) {
        if (parts.isEmpty()) return fail("没有收到文件");
        String folder = opr.matches("[A-Za-z0-9_]+") ? opr : "file";
        StringBuilder paths = new StringBuilder();
        try {
            for (Server.Part f : parts) {
                String ext = f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.') + 1).toLowerCase() : "";
                String path = "/upload/" + folder + "/" + db.nextId() + "." + (ext.matches("[a-z0-9]{1,5}") ? ext : "jpg");
                File file = new File(db.dir, path);
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), f.data);
                paths.append(paths.length() > 0 ? "," : "").append(path);
            }
        } catch (IOException e) {
            return fail("保存文件失败");
        }
        return ok(paths.toString(), null);
    }

    // ---- orders and templates ----

    private void fill(Map<String, Object> o, Map<String, String> p) {
        for (String f : FORM) {
            if (!p.containsKey(f)) continue;  // a field the caller left out keeps its value
            o.put(f, B64.contains(f) ? b64(p, f) : s(p, f));
        }
        if (s(o, "sj_customerid").isEmpty()) o.put("sj_customerid", "0");  // "0": no registered driver
        for (String pre : new String[]{"dbz", "zc"}) {
            Matcher m = PLACE.matcher(s(o, pre + "_address"));
            m.find();
            o.put(pre + "_city", m.group(2) == null ? "" : m.group(2));
            o.put(pre + "_district", m.group(3) == null ? "" : m.group(3));
        }
    }

    private static boolean canDelete(Map<String, Object> o) {
        return s(o, "status").matches("10|15|30");
    }

    // Orders newest first, filtered by shipper (null: all), status list ("10,15,30"), type and comment status when given.
    private List<Map<String, Object>> orders(String shipper, String status, String type, String commentstatus) {
        List<String> st = Arrays.asList(status.split(","));
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> o : reversed(db.orders)) {
            if (shipper != null && !s(o, "dbz_customerid").equals(shipper)) continue;
            if (!status.isEmpty() && !st.contains(s(o, "status"))) continue;
            if (!type.isEmpty() && !s(o, "type").equals(type)) continue;
            if (!commentstatus.isEmpty() && !s(o, "dbz_commentstatus").equals(commentstatus)) continue;
            r.add(o);
        }
        return r;
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> t, Map<String, String> p) {
        int size = Math.max(1, num(s(p, "pagesize"), 10)), from = (Math.max(1, num(s(p, "page"), 1)) - 1) * size;
        return from >= t.size() ? table() : t.subList(from, Math.min(t.size(), from + size));
    }

    private List<Object> views(List<Map<String, Object>> t) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> o : t) r.add(view(o));
        return r;
    }

    // An order or template as the screens read it: every field present, names and flags derived.
    private Map<String, Object> view(Map<String, Object> o) {
        Map<String, Object> r = pick(o, ORDER);
        String st = s(o, "status");
        r.put("status_name", STATUS.containsKey(st) ? STATUS.get(st) : "");
        r.put("can_delete", canDelete(o) ? "1" : "0");
        r.put("dbz_goodstype_name", dictName("para_goodstype", s(o, "dbz_goodstype")));
        r.put("sj_cartype_name", dictName("para_cartype", s(o, "sj_cartype")));
        r.put("departure", s(o, "dbz_address"));
        r.put("destination", s(o, "zc_address"));
        r.put("dbz_commentstatus", num(s(o, "dbz_commentstatus"), 0));
        // dbz_comment: the comment once given, else "1" while the order can be rated
        r.put("dbz_comment", !s(o, "dbz_comment").isEmpty() ? s(o, "dbz_comment") : st.matches("32|40") ? "1" : "");
        return r;
    }

    // ---- small helpers ----

    private boolean codeOk(String phone, String code) {
        return !code.isEmpty() && code.equals(db.codes.get(phone));
    }

    private String dictName(String para, String id) {
        List<Map<String, Object>> t = db.dicts.get(para);
        Map<String, Object> r = t == null ? null : first(t, "id", id);
        return s(r, "name");
    }

    private static Object people(List<Map<String, Object>> found) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> u : found) rows.add(pick(u, PERSON));
        return ok(rows.isEmpty() ? "未找到" : "ok", rows);
    }

    private static List<Map<String, Object>> reversed(List<Map<String, Object>> t) {
        List<Map<String, Object>> r = new ArrayList<>(t);
        Collections.reverse(r);
        return r;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
