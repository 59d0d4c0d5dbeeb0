// Stand-in for the B4A OkHttp library's request object — written from the callers.
package anywheresoftware.b4h.okhttp;

/** Only the nested request is used: httpjob fills it, httputils2service reads it to run the request. */
public class OkHttpClientWrapper {

    /** An HTTP request: method, URL, body, content type and timeout (30 s unless set). */
    public static class OkHttpRequest {
        private String url = "";
        private String method = "GET";
        private byte[] body;
        private String contentType;
        private int timeout = 30000;

        public void InitializeGet(String url) {
            this.url = url;
            this.method = "GET";
            this.body = null;
            this.contentType = null;
        }
        public void InitializePost2(String url, byte[] data) {
            this.url = url;
            this.method = "POST";
            this.body = data;
            this.contentType = null;
        }
        public void SetContentType(String contentType) { this.contentType = contentType; }
        /** Connect and read timeout in milliseconds; the Initialize calls keep it. */
        public void setTimeout(int ms) { this.timeout = ms; }
        public int getTimeout() { return timeout; }

        public String getUrl() { return url; }
        public String getMethod() { return method; }
        public byte[] getBody() { return body; }
        public String getContentType() { return contentType; }
    }
}
