/*
 * Stand-in for the app's HTTP backend: the endpoints of api.md, working on state kept in memory
 * and on the fixed data of stubs/server/data.json.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

@SuppressWarnings("unchecked")
final class Endpoints {
    private static final String[] QUESTIONS = {"痤疮", "瘢痕", "色斑", "衰老", "过敏"};
    private static final String[] QUESTION_ADVICE = {"保持清洁，少食辛辣油腻，勿挤压痘痘",
            "注意防晒，使用修护类产品淡化瘢痕", "坚持防晒，可选用美白淡斑产品",
            "注意保湿和抗氧化，保证充足睡眠", "选用温和无刺激的产品，避免频繁更换护肤品"};
    private static final String[] LEVELS = {"无", "轻度", "中度", "重度"};

    final Map<String, Object> state;
    private final Map<String, Object> data;
    private final Random random = new Random();

    Endpoints(Map<String, Object> state, Map<String, Object> data) {
        this.state = state;
        this.data = data;
        for (String key : new String[]{"codes", "tokens", "wechat", "users", "files", "counts"}) {
            state.put(key, new HashMap<>());
        }
        state.put("careDeltas", new ArrayList<Integer>());
        state.put("makeupDeltas", new ArrayList<Integer>());
        state.put("products", data.get("products"));
        files().put("avatar-default", png(0xB0B0B0));
        for (Map<String, Object> product : (List<Map<String, Object>>) data.get("products")) {
            files().put((String) product.get("imgId"), png(0xFFFFFF & product.get("prdName").hashCode()));
        }
        Map<String, String> firmware = (Map<String, String>) data.get("firmware");
        files().put(firmware.get("fileId"), firmware(firmware.get("version")));
    }

    /** The reply: a JSON tree, the bytes of a file, or null for an unknown file. */
    Object handle(String route, Map<String, Object> p) {
        try {
            switch (route) {
                case "userInfo/applyAuthCode":
                    String code = String.format("%06d", random.nextInt(1000000));
                    ((Map<String, String>) state.get("codes")).put(need(p, "phoneNo"), code);
                    return ok("验证码已发送: " + code);
                case "userInfo/login":
                    checkCode(need(p, "phoneNo"), need(p, "password"));
                    return loginReply(user(need(p, "phoneNo")));
                case "userInfo/thirdPtyLogin":
                    String linked = ((Map<String, String>) state.get("wechat")).get(need(p, "thirdPtyId"));
                    if (linked == null) {
                        return ok(list(obj("isBandMobile", "0", "isImproved", "0", "tokenId", "")));
                    }
                    Map<String, Object> wechatUser = user(linked);
                    return ok(list(obj("isBandMobile", "1", "isImproved", wechatUser.get("isImproved"),
                            "tokenId", token(wechatUser))));
                case "userInfo/bandMobile":
                    checkCode(need(p, "phone"), need(p, "code"));
                    ((Map<String, String>) state.get("wechat")).put(need(p, "thirdPtyId"), need(p, "phone"));
                    return loginReply(user(need(p, "phone")));
                default:
                    return withToken(route, p, signedIn(p));
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            return refusal("RC10005", "数据格式错误");
        } catch (Refusal e) {
            return refusal(e.code, e.getMessage());
        }
    }

    private Object withToken(String route, Map<String, Object> p, Map<String, Object> u) {
        switch (route) {
            case "userInfo/improveInfo":
                u.put("birthday", need(p, "birthday"));
                u.put("gender", need(p, "sex"));
                u.put("skinColor", need(p, "skinColor"));
                u.put("isSenstive", need(p, "isSenstive"));
                u.put("isImproved", "1");
                return ok("资料已保存");
            case "userInfo/profileDetail":
                return ok(list(obj("phoneNO", u.get("phoneNO"), "nickname", u.get("nickname"), "age", age(u),
                        "skinColor", u.get("skinColor"), "country", u.get("country"), "province", u.get("province"),
                        "city", u.get("city"), "fileId", u.get("fileId"), "gender", u.get("gender"))));
            case "userInfo/updateSkinColor":
            case "userInfo/updateGender":
            case "userInfo/updateNickname":
            case "userInfo/updateBirthday":
                String field = route.substring("userInfo/update".length());
                field = Character.toLowerCase(field.charAt(0)) + field.substring(1);
                u.put(field, need(p, field));
                return ok("修改成功");
            case "userInfo/updateLocation":
                for (String key : new String[]{"country", "province", "city"}) {
                    u.put(key, need(p, key));
                }
                return ok("修改成功");
            case "userInfo/updateHeaderImage":
                if (!(p.get("file") instanceof byte[])) {
                    throw new Refusal("RC10001", "缺少参数 file");
                }
                String fileId = "avatar-" + UUID.randomUUID();
                files().put(fileId, (byte[]) p.get("file"));
                u.put("fileId", fileId);
                return ok(fileId);
            case "userInfo/download":
                return files().get(need(p, "fileId"));
            case "userInfo/boundDevice":
                u.put("deviceSN", need(p, "deviceSN"));
                return ok("绑定成功");
            case "userInfo/unboundDevice":
                u.remove("deviceSN");
                return ok("解绑成功");
            case "firmwareVersion/latestFirmwareVersion":
                return ok(list(data.get("firmware")));
            case "weather/weatherData2":
                Map<String, Object> weather = place(need(p, "city"), (String) p.get("region"));
                return ok(list(obj("phenomena", weather.get("phenomena"),
                        "curTemperature", weather.get("curTemperature"))));
            case "weather/weatherWarning2":
                return ok(list(obj("warning", place(need(p, "city"), (String) p.get("region")).get("warning"))));
            case "home/newEnvironmentData":
                List<Object> alarms = new ArrayList<>();
                for (Map<String, Object> rule : (List<Map<String, Object>>) data.get("alarms")) {
                    double value = Double.parseDouble(need(p, (String) rule.get("param")));
                    Double above = (Double) rule.get("above");
                    Double below = (Double) rule.get("below");
                    if (above != null && value > above || below != null && value < below) {
                        alarms.add(obj("type", rule.get("type"), "content", rule.get("content")));
                    }
                }
                return ok(list(obj("alarm", alarms)));
            case "skinapp/solarTerms/solarTermsSummary":
                String today = format("MMdd", now());
                for (Map<String, String> term : (List<Map<String, String>>) data.get("solarTerms")) {
                    String start = term.get("start");
                    String end = term.get("end");
                    boolean wraps = start.compareTo(end) > 0;
                    if (wraps ? today.compareTo(start) >= 0 || today.compareTo(end) <= 0
                            : today.compareTo(start) >= 0 && today.compareTo(end) <= 0) {
                        return ok(list(term));
                    }
                }
                throw new Refusal("RC10004", "暂无节气数据");
            case "skinTest/nursingDetail":
            case "skinTest/nursingDetailDay":
                return ok(list(summary(u, Calendar.DATE)));
            case "skinTest/nursingDetailWeek":
                return ok(list(summary(u, Calendar.WEEK_OF_YEAR)));
            case "skinTest/nursingDetailMonth":
                return ok(list(summary(u, Calendar.MONTH)));
            case "skinTest/reset":
                u.put("points", new ArrayList<>());
                u.remove("report");
                return ok("重置成功");
            case "skinTest/skinReport":
                return ok(list(skinReport(u, need(p, "data"), (String) p.get("skinQuestion"))));
            case "skinTest/lstReportDetail":
                Object report = u.get("report");
                return ok(list(report != null ? report : skinReport(u, "", null)));
            case "nursing/preNurse":
                float[] pre = reading(need(p, "data"));
                u.put("care", obj("water", pre[0], "oil", pre[1], "stus", "1"));
                return ok("数据已提交");
            case "nursing/nursed":
                return ok(list(nursed(u, reading(need(p, "data")))));
            case "nursing/resetNurse":
                u.remove("care");
                return ok("护理已结束");
            case "nursingGm/getNursingStus":
                Map<String, Object> care = (Map<String, Object>) u.get("care");
                return ok(care == null ? "0" : care.get("stus"));
            case "makeupGm/getMakeupStus":
                Map<String, Object> makeup = makeup(u);
                return ok(list(obj("stus", makeup.get("stus"), "part", makeup.get("part"), "time1", makeup.get("time1"),
                        "time2", makeup.get("time2"), "time3", makeup.get("time3"), "time4", makeup.get("time4"),
                        "time5", makeup.get("time5"))));
            case "makeupGm/resetMakeup":
                u.remove("makeup");
                return ok("已重新开始");
            case "makeupGm/preMakeup":
                float[] first = reading(need(p, "data"));
                u.remove("makeup");
                makeup(u).put("part", (int) first[2]);
                makeup(u).put("productName", p.get("productName"));
                count(u, "makeupTests");
                return ok(makeupStep(u, 1, first));
            case "makeupGm/makeup0Hour":
                return ok(makeupStep(u, 2, reading(need(p, "data"))));
            case "makeupGm/makeup2Hour":
                return ok(makeupStep(u, 3, reading(need(p, "data"))));
            case "makeupGm/makeup4Hour":
                return ok(makeupStep(u, 4, reading(need(p, "data"))));
            case "makeupGm/makeup8Hour":
                makeupStep(u, 5, reading(need(p, "data")));
                return ok(list(makeupResult(u, true)));
            case "makeupGm/makeupReport":
                return ok(list(makeupResult(u, false)));
            case "makeupInv/getMakeupInv":
                List<Object> found = new ArrayList<>();
                for (Map<String, Object> product : products(p)) {
                    String name = (String) p.get("name");
                    String brand = (String) p.get("brand");
                    String type = (String) p.get("type");
                    if ((empty(name) || product.get("prdName").toString().contains(name)
                            || product.get("brandName").toString().contains(name))
                            && (empty(brand) || brand.equals(product.get("brandName")))
                            && (empty(type) || type.equals(product.get("type")))) {
                        found.add(obj("brandName", product.get("brandName"), "prdName", product.get("prdName"),
                                "imgId", product.get("imgId")));
                    }
                }
                int size = Integer.parseInt(p.getOrDefault("pageSize", "20").toString());
                int from = Math.min(found.size(), (Integer.parseInt(p.getOrDefault("page", "1").toString()) - 1) * size);
                return ok(list(obj("recordCnt", String.valueOf(found.size()),
                        "data", new ArrayList<>(found.subList(from, Math.min(found.size(), from + size))))));
            case "makeupInv/getMakeupType":
                Set<String> types = new LinkedHashSet<>();
                for (Map<String, Object> product : products(p)) {
                    types.add((String) product.get("type"));
                }
                List<Object> typeList = new ArrayList<>();
                for (String type : types) {
                    typeList.add(obj("makeupType", type));
                }
                return ok(list(obj("data", typeList)));
            case "makeupInv/getMakeupBrands":
                Map<String, Object> letters = new TreeMap<>();
                for (Map<String, String> brand : (List<Map<String, String>>) data.get("brands")) {
                    String prefix = brand.get("brandEngName").substring(0, 1).toUpperCase(Locale.ROOT);
                    ((List<Object>) letters.computeIfAbsent(prefix, k -> new ArrayList<>())).add(obj(
                            "brandName", brand.get("brandName"), "brandEngName", brand.get("brandEngName"),
                            "prefix", prefix));
                }
                return ok(list(letters));
            default:
                throw new Refusal("RC10404", "接口不存在");
        }
    }

    private Map<String, Object> loginReply(Map<String, Object> u) {
        Map<String, String> report = (Map<String, String>) u.get("report");
        String skinType = "";
        String skinTypeId = "";
        if (report != null) {
            boolean oilyT = Float.parseFloat(report.get("tOilRate")) > 30;
            boolean oilyU = Float.parseFloat(report.get("uOilRate")) > 30;
            boolean dry = Float.parseFloat(report.get("uOilRate")) < 15;
            skinTypeId = oilyT && oilyU ? "1" : dry ? "2" : oilyT ? "3" : "4";
            skinType = new String[]{"油性", "干性", "混合性", "中性"}[Integer.parseInt(skinTypeId) - 1];
        }
        String age = age(u);
        String ageScope = age.isEmpty() ? "" : Integer.parseInt(age) / 5 * 5 + "-" + (Integer.parseInt(age) / 5 * 5 + 5);
        return ok(list(obj("tokenId", token(u), "isImproved", u.get("isImproved"), "id", u.get("id"),
                "ageScope", ageScope, "isSenstive", u.get("isSenstive"), "refSkinTypeId", skinTypeId,
                "skinColor", u.get("skinColor"), "skinType", skinType)));
    }

    private Map<String, Object> skinReport(Map<String, Object> u, String readings, String questions) {
        float[] t = new float[3];
        float[] cheeks = new float[3];
        float[] all = new float[3];
        for (String entry : readings.split(",")) {
            if (entry.trim().isEmpty()) {
                continue;
            }
            float[] r = reading(entry);
            add(all, r);
            if (r[2] == 1 || r[2] == 5) {
                add(t, r);
            } else if (r[2] == 2 || r[2] == 6) {
                add(cheeks, r);
            }
        }
        boolean measured = all[2] > 0;
        t = t[2] > 0 ? t : all;
        cheeks = cheeks[2] > 0 ? cheeks : all;
        float water = measured ? all[0] / all[2] : 0;
        float oil = measured ? all[1] / all[2] : 0;
        int skinValue = measured ? score(water, oil) : 0;
        if (measured) {
            count(u, "skinTests");
            points(u).add(obj("time", now(), "kind", "skin", "value", skinValue));
        }
        String advice = !measured ? "" : (water < 35 ? "肌肤缺水，请加强保湿补水。" : "")
                + (oil > 30 ? "油脂分泌旺盛，请注意清洁控油。" : "")
                + (water >= 35 && oil <= 30 ? "水油较为平衡，请保持良好的护肤习惯。" : "");
        Map<String, Object> report = obj("summary", !measured ? "暂无测试数据" : skinValue >= 80 ? "您的肌肤状况优秀"
                        : skinValue >= 60 ? "您的肌肤整体状况良好" : skinValue >= 40 ? "您的肌肤状况一般" : "您的肌肤状况较差",
                "testTimes", String.valueOf(u.getOrDefault("skinTests", 0)), "allTestTimes", total("skinTests"),
                "checkTime", measured ? format("yyyy-MM-dd HH:mm", now()) : "",
                "tTags", measured ? tags(t) : "", "tWaterRate", rate(t, 0), "tOilRate", rate(t, 1),
                "uTags", measured ? tags(cheeks) : "", "uWaterRate", rate(cheeks, 0), "uOilRate", rate(cheeks, 1),
                "skinValue", String.valueOf(skinValue), "skinAdvise", advice);
        for (int i = 1; i <= QUESTIONS.length; i++) {
            report.put("questionAdvise" + i, "");
        }
        for (String answer : (questions == null ? "" : questions).split(",")) {
            String[] pair = answer.split("@");
            if (pair.length == 2 && Integer.parseInt(pair[1].trim()) > 0) {
                int index = Integer.parseInt(pair[0].trim());
                report.put("questionAdvise" + index, QUESTIONS[index - 1] + "（" + LEVELS[Integer.parseInt(pair[1].trim())]
                        + "）：" + QUESTION_ADVICE[index - 1]);
            }
        }
        for (String key : new String[]{"tTags", "tWaterRate", "tOilRate", "uTags", "uWaterRate", "uOilRate"}) {
            report.put(Character.toUpperCase(key.charAt(0)) + key.substring(1), report.get(key));
        }
        if (measured) {
            u.put("report", report);
        }
        return report;
    }

    private Map<String, Object> nursed(Map<String, Object> u, float[] after) {
        Map<String, Object> care = (Map<String, Object>) u.get("care");
        if (care == null || !"1".equals(care.get("stus"))) {
            throw new Refusal("RC10004", "没有护理前的测量数据");
        }
        float preWater = (Float) care.get("water");
        float preOil = (Float) care.get("oil");
        int preSkin = score(preWater, preOil);
        int skin = score(after[0], after[1]);
        int preNursing = hydration(preWater);
        int nursing = hydration(after[0]);
        int delta = skin - preSkin;
        care.put("stus", "2");
        count(u, "careTests");
        points(u).add(obj("time", now(), "kind", "nursing", "value", nursing));
        return obj("testTimes", String.valueOf(u.get("careTests")), "allTestTimes", total("careTests"),
                "effect", effect(delta), "effectProRate", "护理效果领先" + rank("careDeltas", delta, true) + "%的用户",
                "nursingTime", format("yyyy-MM-dd HH:mm", now()),
                "result", after[0] > preWater ? "水分提升" + decimal(after[0] - preWater) + "%" : "水分未提升",
                "skinResult", delta > 0 ? "肌肤状态提升" : delta < 0 ? "肌肤状态下降" : "肌肤状态持平",
                "nursingResult", nursing > preNursing ? "护理有效" : "护理效果不明显",
                "preWaterRate", decimal(preWater), "waterRate", decimal(after[0]),
                "preOilRate", decimal(preOil), "oilRate", decimal(after[1]),
                "preSkinValue", String.valueOf(preSkin), "skinValue", String.valueOf(skin),
                "preNursingValue", String.valueOf(preNursing), "nursingValue", String.valueOf(nursing),
                "nursingProRate", "", "oilProRate", "", "skinProRate", "", "waterProRate", "");
    }

    private Map<String, Object> makeup(Map<String, Object> u) {
        return (Map<String, Object>) u.computeIfAbsent("makeup", k -> obj("stus", 0, "part", 0, "productName", null,
                "time1", "", "time2", "", "time3", "", "time4", "", "time5", "", "steps", new ArrayList<>()));
    }

    private String makeupStep(Map<String, Object> u, int step, float[] reading) {
        Map<String, Object> makeup = makeup(u);
        String time = format("yyyy-M-d H:mm:ss", now());
        List<Map<String, Object>> steps = (List<Map<String, Object>>) makeup.get("steps");
        steps.removeIf(s -> s.get("flag").equals(String.valueOf(step)));
        steps.add(obj("flag", String.valueOf(step), "waterRate", decimal(reading[0]), "oilRate", decimal(reading[1]),
                "skinValue", String.valueOf(score(reading[0], reading[1])),
                "part", String.valueOf(makeup.get("part")), "nursingValue", "0"));
        makeup.put("time" + step, time);
        makeup.put("stus", step);
        return time;
    }

    private Map<String, Object> makeupResult(Map<String, Object> u, boolean finished) {
        Map<String, Object> makeup = makeup(u);
        List<Map<String, Object>> steps = (List<Map<String, Object>>) makeup.get("steps");
        float before = steps.isEmpty() ? 0 : Float.parseFloat((String) steps.get(0).get("waterRate"));
        float last = steps.isEmpty() ? 0 : Float.parseFloat((String) steps.get(steps.size() - 1).get("waterRate"));
        float lastOil = steps.isEmpty() ? 0 : Float.parseFloat((String) steps.get(steps.size() - 1).get("oilRate"));
        int gain = Math.round(last - before);
        return obj("testTimes", String.valueOf(u.getOrDefault("makeupTests", 0)), "allTestTimes", total("makeupTests"),
                "makeupTime", makeup.get("time1"), "effect", steps.isEmpty() ? "" : effect(gain),
                "result", gain > 0 ? "使用后水分提升" + decimal(last - before) + "%" : "使用后水分未提升",
                "effectProRate", "领先" + rank("makeupDeltas", gain, finished) + "%的用户",
                "skinResult", steps.isEmpty() ? "" : lastOil > 30 ? "肌肤偏油" : lastOil < 15 ? "肌肤偏干" : "肌肤水油平衡",
                "oilProRate", "", "waterProRate", "", "skinProRate", "", "nursingProRate", "", "nursingResult", "",
                "steps", steps);
    }

    private Map<String, Object> summary(Map<String, Object> u, int unit) {
        List<Map<String, Object>> points = points(u);
        String lastTest = "";
        String skinValue = "0";
        String nursingValue = "0";
        Map<String, int[]> groups = new TreeMap<>();
        for (Map<String, Object> point : points) {
            boolean skin = "skin".equals(point.get("kind"));
            long time = (Long) point.get("time");
            if (skin) {
                lastTest = format("yyyy-MM-dd HH:mm", time);
                skinValue = String.valueOf(point.get("value"));
            } else {
                nursingValue = String.valueOf(point.get("value"));
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            if (unit == Calendar.WEEK_OF_YEAR) {
                calendar.add(Calendar.DATE, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            }
            int[] group = groups.computeIfAbsent(format(unit == Calendar.MONTH ? "yyyy-MM" : "yyyy-MM-dd",
                    calendar.getTimeInMillis()), k -> new int[4]);
            group[skin ? 0 : 2] += (Integer) point.get("value");
            group[skin ? 1 : 3]++;
        }
        List<Object> history = new ArrayList<>();
        for (Map.Entry<String, int[]> group : groups.entrySet()) {
            String date = group.getKey();
            int[] sums = group.getValue();
            history.add(obj("date", date,
                    "formatDate", unit == Calendar.MONTH ? Integer.parseInt(date.substring(5)) + "月" : date.substring(5),
                    "skinValue", String.valueOf(sums[1] == 0 ? 0 : Math.round((float) sums[0] / sums[1])),
                    "nursingValue", String.valueOf(sums[3] == 0 ? 0 : Math.round((float) sums[2] / sums[3]))));
        }
        return obj("date", format("yyyy-MM-dd", now()), "isTest", points.isEmpty() ? "0" : "1",
                "lstTestDate", lastTest, "skinValue", skinValue, "nursingValue", nursingValue,
                "history", new ArrayList<>(history.subList(Math.max(0, history.size() - 7), history.size())));
    }

    private Map<String, Object> signedIn(Map<String, Object> p) {
        String phone = ((Map<String, String>) state.get("tokens")).get(p.get("token"));
        if (phone == null) {
            throw new Refusal("RC10003", "登录已失效，请重新登录");
        }
        return user(phone);
    }

    private Map<String, Object> user(String phone) {
        Map<String, Map<String, Object>> users = (Map<String, Map<String, Object>>) state.get("users");
        return users.computeIfAbsent(phone, k -> obj("id", String.valueOf(users.size() + 1), "phoneNO", phone,
                "nickname", "", "birthday", "", "gender", "", "skinColor", "", "isSenstive", "0", "country", "",
                "province", "", "city", "", "fileId", "avatar-default", "isImproved", "0", "points", new ArrayList<>()));
    }

    private String token(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        ((Map<String, String>) state.get("tokens")).put(token, (String) u.get("phoneNO"));
        return token;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(((Map<String, String>) state.get("codes")).get(phone))) {
            throw new Refusal("RC10002", "验证码错误");
        }
    }

    private Map<String, Object> place(String city, String region) {
        Map<String, Object> districts = (Map<String, Object>) ((Map<String, Object>) data.get("weather"))
                .get(city.replaceAll("市$", ""));
        if (districts == null) {
            throw new Refusal("RC10004", "暂无该城市的天气数据");
        }
        Object district = districts.get(region == null ? "" : region.replaceAll("[区县]$", ""));
        return (Map<String, Object>) (district != null ? district : districts.values().iterator().next());
    }

    private List<Map<String, Object>> products(Map<String, Object> p) {
        String part = (String) p.get("part");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> product : (List<Map<String, Object>>) state.get("products")) {
            if (empty(part) || ((List<String>) product.get("parts")).contains(part)) {
                found.add(product);
            }
        }
        return found;
    }

    private List<Map<String, Object>> points(Map<String, Object> u) {
        return (List<Map<String, Object>>) u.get("points");
    }

    private Map<String, Object> files() {
        return (Map<String, Object>) state.get("files");
    }

    private void count(Map<String, Object> u, String key) {
        u.merge(key, 1, (a, b) -> (Integer) a + 1);
        ((Map<String, Integer>) state.get("counts")).merge(key, 1, Integer::sum);
    }

    private String total(String key) {
        return String.valueOf(((Map<String, Integer>) state.get("counts")).getOrDefault(key, 0));
    }

    /** The share, in percent, of the recorded results below this one; a final result is recorded first. */
    private int rank(String key, int value, boolean record) {
        List<Integer> all = (List<Integer>) state.get(key);
        if (record) {
            all.add(value);
        }
        int below = 0;
        for (int other : all) {
            below += other < value ? 1 : 0;
        }
        return all.isEmpty() ? 0 : Math.round(100f * below / all.size());
    }

    private long now() {
        return System.currentTimeMillis() + Long.getLong(Backend.CLOCK_OFFSET, 0);
    }

    private static String need(Map<String, Object> p, String key) {
        Object value = p.get(key);
        if (!(value instanceof String)) {
            throw new Refusal("RC10001", "缺少参数 " + key);
        }
        return (String) value;
    }

    /** water@oil[@part] as numbers; part 0 when absent. */
    private static float[] reading(String text) {
        String[] fields = text.trim().split("@");
        return new float[]{Float.parseFloat(fields[0]), Float.parseFloat(fields[1]),
                fields.length > 2 ? Integer.parseInt(fields[2].trim()) : 0};
    }

    /** Skin value 0-100: best at 55% water and 25% oil. */
    private static int score(float water, float oil) {
        return Math.max(0, Math.min(100, Math.round(100 - Math.abs(water - 55) - Math.abs(oil - 25))));
    }

    /** Care value 0-100 from the water rate, full at 60%. */
    private static int hydration(float water) {
        return Math.max(0, Math.min(100, Math.round(water / 0.6f)));
    }

    private static String effect(int delta) {
        return delta <= 0 ? "差" : delta < 5 ? "一般" : delta < 10 ? "良好" : "优质";
    }

    /** Adds a water@oil reading to a zone's sums {water, oil, count}. */
    private static void add(float[] zone, float[] reading) {
        zone[0] += reading[0];
        zone[1] += reading[1];
        zone[2]++;
    }

    private static String tags(float[] zone) {
        float water = zone[0] / zone[2];
        float oil = zone[1] / zone[2];
        return (water < 35 ? "缺水" : water >= 55 ? "水润" : "水分适中") + " "
                + (oil > 30 ? "偏油" : oil < 15 ? "偏干" : "油分适中");
    }

    private static String rate(float[] zone, int index) {
        return decimal(zone[2] == 0 ? 0 : zone[index] / zone[2]);
    }

    private String age(Map<String, Object> u) {
        String birthday = (String) u.get("birthday");
        if (empty(birthday)) {
            return "";
        }
        String[] ymd = birthday.split("-");
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now());
        int age = today.get(Calendar.YEAR) - Integer.parseInt(ymd[0]);
        int month = today.get(Calendar.MONTH) + 1;
        if (month < Integer.parseInt(ymd[1])
                || month == Integer.parseInt(ymd[1]) && today.get(Calendar.DATE) < Integer.parseInt(ymd[2])) {
            age--;
        }
        return String.valueOf(age);
    }

    private static String decimal(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(time));
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    static Map<String, Object> refusal(String code, String message) {
        return obj("code", code, "return_info", message);
    }

    private static Map<String, Object> ok(Object info) {
        return obj("code", "RC00000", "return_info", info);
    }

    private static List<Object> list(Object item) {
        List<Object> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64 * 64; i++) {
            image.setRGB(i % 64, i / 64, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A small DFU-style package: a zip holding one firmware image that names its version. */
    private static byte[] firmware(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("application.bin"));
            byte[] image = new byte[4096];
            byte[] name = (version + " GLAREME firmware").getBytes(java.nio.charset.StandardCharsets.US_ASCII);
            for (int i = 0; i < image.length; i++) {
                image[i] = i < name.length ? name[i] : (byte) (i * 31);
            }
            zip.write(image);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
