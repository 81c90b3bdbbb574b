/*
 * Carries out a route call for Router's proxy: checkParameter validates the call, and execute
 * builds the Intent through the subclass's createIntent, copies annotated arguments into extras,
 * then either returns the Intent or starts it and applies an optional transition. Fragment
 * detection, the fragment class check used by subclasses, and reflective lookup of animation ids
 * from the host app's R$anim class live here too. The host is set by Router.initRouterOptions and
 * is needed both by subclasses and by getAnimId.
 */
package com.pridelio.router;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pridelio.router.annotation.Anim;
import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.Fragment;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.annotation.SerializableExtra;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class RouterExecutor {
    private String host;
    /**
     * Maps an animation field name to its resolved id; failed lookups are stored as 0 so
     * reflection runs at most once per name.
     */
    private Map<String, Integer> animCache = new HashMap<>();

    protected String getHost() {
        return host;
    }

    void setHost(String host) {
        this.host = host;
    }

    protected abstract Intent createIntent(String routerPath, Method method);

    public abstract void startActivity(Context context, Intent intent, ForResult
            forResult);

    public abstract Object createFragment(Method method);

    final boolean isFragment(Method method) {
        if (method.getAnnotation(Fragment.class) != null) {
            return true;
        }
        return false;
    }

    protected final boolean isIntent(Class clazz) {
        if (clazz == null) {
            return false;
        }

        String name = clazz.getName();
        if ("android.support.v4.app.Fragment".equals(name)) {
            return true;
        }

        if ("android.app.Fragment".equals(name)) {
            return true;
        }
        if ("androidx.fragment.app.Fragment".equals(name)) {
            return true;
        }

        return isFragmentClass(clazz.getSuperclass());

    }


    /**
     * Walks up the superclass chain, so any subclass of a platform, support or AndroidX Fragment
     * matches, and Object's null superclass ends the walk with false.
     */
    protected final boolean isFragmentClass(Class clazz) {
        if (clazz == null) {
            return false;
        }

        String name = clazz.getName();
        if ("android.support.v4.app.Fragment".equals(name)) {
            return true;
        }

        if ("android.app.Fragment".equals(name)) {
            return true;
        }
        if ("androidx.fragment.app.Fragment".equals(name)) {
            return true;
        }

        return isFragmentClass(clazz.getSuperclass());

    }

    void checkParameter(Method method, Object... args) {
        RouterPath routerPath = method.getAnnotation(RouterPath.class);

        // Runs only for non-fragment methods and before interceptors, so an empty route path fails
        // even when an interceptor would have taken over.
        if (TextUtils.isEmpty(routerPath.value())) {
            throw new RuntimeException("RouterPath  must not be null!");
        }

        // execute and the interceptor check both cast args[0] to Context after this passes.
        if (!(args[0] instanceof Context)) {
            throw new RuntimeException("first parms must be Context");
        }
    }


    Object execute(Method method, Object... args) {

        Context context = (Context) args[0];
        ForResult forResult = method.getAnnotation(ForResult.class);
        RouterPath routerPath = method.getAnnotation(RouterPath.class);
        Anim anim = method.getAnnotation(Anim.class);

        if (routerPath == null) {
            throw new RuntimeException("路由方法需要用 @RouterPath 修饰注解!!");
        }

        Intent intent = createIntent(routerPath.value(), method);
        putIntentParameter(method.getParameterAnnotations(), intent, args);

        // Compared by name: a method declared to return Intent gets the prepared Intent back and
        // nothing is started, leaving the caller to launch it.
        if (Intent.class.getName().equals(method.getReturnType().getName())) {
            return intent;
        } else {
            try {
                // The transition is applied only after a start that did not throw; a missing
                // activity is swallowed, logged and toasted only in debug mode, and the call
                // returns null either way.
                startActivity(context, intent, forResult);
                setCreateAnim(context, anim);
            } catch (ActivityNotFoundException activityNotFound) {
                if (Router.getInstance().isDebug()) {
                    Log.e("路由找不到", activityNotFound.getMessage(), activityNotFound);
                    Toast.makeText(context, activityNotFound.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }
        }
        return null;
    }

    private void setCreateAnim(Context context, Anim anim) {
        // Needs an Activity because overridePendingTransition is an Activity method; a missing
        // annotation leaves the default transition.
        if (anim == null || !(context instanceof Activity)) {
            return;
        }
        int enterAnimId = getAnimId(anim.enterAnim());
        int exitAnimId = getAnimId(anim.exitAnim());
        Activity activity = (Activity) context;
        activity.overridePendingTransition(enterAnimId, exitAnimId);
    }

    /**
     * Resolves a name like "slide_in" by reading the static field slide_in of host + ".R$anim"; an
     * empty name or any reflection failure yields 0, which overridePendingTransition treats as no
     * animation.
     */
    public int getAnimId(String enterAnim) {
        if (TextUtils.isEmpty(enterAnim)) {
            return 0;
        }
        Integer animId = animCache.get(enterAnim);
        if (animId != null) {
            return animId;
        }

        try {
            String enterAnimClassPath = host + ".R$anim";
            Class<?> enterClass = Class.forName(enterAnimClassPath);
            Field field = enterClass.getField(enterAnim);
            animId = (int) field.get(null);
            animCache.put(enterAnim, animId);
            return animId;
        } catch (Exception exception) {
            animId = 0;
            animCache.put(enterAnim, animId);
        }

        return animId;
    }


    private void putIntentParameter(Annotation[][] annotationsArray, Intent intent, Object[] args) {
        // Parameter annotation row i belongs to args[i], so the extra key comes from the
        // annotation and the value from the same position.
        for (int i = 0; i < annotationsArray.length; i++) {
            Annotation[] annotations = annotationsArray[i];
            if (annotations == null || annotations.length == 0) {
                continue;
            }
            // A parameter with both @Extra and @SerializableExtra is put once per annotation;
            // parameters with neither, such as the leading Context, are skipped.
            for (int a = 0; a < annotations.length; a++) {
                //为extra提供传值
                if (annotations[a] instanceof Extra) {
                    putExtra(intent, i, ((Extra) annotations[a]), args);
                } else if (annotations[a] instanceof SerializableExtra) {
                    putSerializableExtra(intent, i, ((SerializableExtra) annotations[a]), args);
                }
            }
        }
    }


    private void putSerializableExtra(Intent intent, int i, SerializableExtra reqParam, Object[] args) {
        //为extra提供传值
        if (args[i] == null) {
            return;
        }
        // A non-null value that isn't Serializable throws, aborting the whole route.
        if (!(args[i] instanceof Serializable)) {
            throw new RuntimeException("@SerializableParam  parameters must be implements Serializable");
        }
        if (args[i] != null) {
            intent.putExtra(reqParam.value(), ((Serializable) args[i]));
        }

    }


    private void putExtra(Intent intent, int i, Extra param, Object[] args) {
        //为extra提供传值
        if (args[i] == null) {
            return;
        }
        Object arg = args[i];
        // Matches boxed types in this order and stores the matching primitive or String overload,
        // e.g. Integer 7 becomes "7" then int 7 under param.value(); any other type, such as
        // Character or a custom object, is silently dropped.
        if (Integer.class.isInstance(arg)) {
            if (arg == null) {
                return;
            }
            intent.putExtra(param.value(), Integer.parseInt(String.valueOf(arg)));
        } else if (Double.class.isInstance(arg)) {
            if (args[i] == null) {
                return;
            }
            intent.putExtra(param.value(), Double.parseDouble(String.valueOf(arg)));
        } else if (String.class.isInstance(arg)) {
            if (arg == null) {
                return;
            }
            intent.putExtra(param.value(), String.valueOf(arg));
        } else if (Float.class.isInstance(arg)) {
            if (arg == null) {
                return;
            }
            intent.putExtra(param.value(), Float.parseFloat(String.valueOf(arg)));
        } else if (Long.class.isInstance(arg)) {
            if (arg == null) {
                return;
            }
            intent.putExtra(param.value(), Long.parseLong(String.valueOf(arg)));
        } else if (Short.class.isInstance(arg)) {
            if (arg == null) {
                return;
            }
            intent.putExtra(param.value(), Short.parseShort(String.valueOf(arg)));
        } else if (Boolean.class.isInstance(arg)) {
            if (arg == null) {
                return;
            }
            intent.putExtra(param.value(), Boolean.parseBoolean(String.valueOf(arg)));
        } else if (Byte.class.isInstance(arg)) {
            if (arg == null) {
                return;
            }
            intent.putExtra(param.value(), Byte.parseByte(String.valueOf(arg)));
        }
    }
}
