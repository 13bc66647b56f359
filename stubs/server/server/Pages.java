package server;

import java.util.Base64;

/**
 * The H5 pages and the seeded picture of the server stand-in.
 */
class Pages {
    /** A 1 x 1 grey PNG. */
    static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4fvwMAASzAlv//YG7AAAAAElFTkSuQmCC");

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    static String get(String name) {
        switch (name) {
            case "users_a.html":
                return html("用户协议", "<p>使用本应用即表示您同意遵守本协议。请妥善保管您的账号和密码。</p>");
            case "policy.html":
                return html("隐私政策", "<p>我们仅收集提供服务所必需的信息, 并保护您的个人信息安全。</p>");
            case "transit.html":
                return html("在线刷题", "<p>简单易用的移动端刷题产品, 快来学习吧!</p>");
            default:
                return null;
        }
    }
}
