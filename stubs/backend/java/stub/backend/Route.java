package stub.backend;

/** One path of the stand-in backend: returns the reply's data (byte[] is sent as a raw file). */
public interface Route {
    Object handle(Call call) throws Exception;
}
