/*
 * Stand-in for the GPU's GL20, so that libGDX's headless backend can make the wallpaper's textures,
 * sprite batch and font where no renderer exists. It draws nothing: every call answers 0, false,
 * "" or null by its return type, glGen and glCreate calls hand out fresh non-zero ids, and int
 * buffers given to it read 1, so shader compile and link checks pass.
 */
package glstub;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public final class GL20StandIn {

    private GL20StandIn() {
    }

    public static GL20 create() {
        int[] lastId = {0};
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    boolean makesIds = method.getName().startsWith("glGen") || method.getName().startsWith("glCreate");
                    if (args != null) {
                        for (Object arg : args) {
                            if (arg instanceof IntBuffer) {
                                IntBuffer buffer = (IntBuffer) arg;
                                for (int i = buffer.position(); i < buffer.limit(); i++) {
                                    buffer.put(i, makesIds ? ++lastId[0] : 1);
                                }
                            }
                        }
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return makesIds ? ++lastId[0] : 0;
                    if (type == boolean.class) return false;
                    if (type == float.class) return 0f;
                    if (type == String.class) return "";
                    return null;
                });
    }
}
