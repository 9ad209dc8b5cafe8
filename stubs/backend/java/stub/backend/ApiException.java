package stub.backend;

/** A reply with a non-zero code: {"code":code,"error":error,"data":null}. */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String error) {
        super(error);
        this.code = code;
    }
}
