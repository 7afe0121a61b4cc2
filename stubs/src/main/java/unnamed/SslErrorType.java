// Stand-in for the WebView plugin's Dart-side SSL error type.
package unnamed;

public enum SslErrorType {
    DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN
}
