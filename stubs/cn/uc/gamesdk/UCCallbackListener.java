/* Stand-in for the UC game SDK (cn.uc.gamesdk), not served by any registry: the listener that every answer comes through. */
package cn.uc.gamesdk;

public interface UCCallbackListener<T> {
	void callback(int code, T data);
}
