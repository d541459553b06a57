/*
 * Looks up services by key from maps filled at registration, and also carries a few helpers for
 * views and text. Its fields are untyped and each method casts them as it needs: providers as the
 * key-to-provider map, context as the key-to-set map, bindings as the component-to-provider map,
 * and in the view helpers as a navigator holder, a layout and a Context. collectSetups,
 * collectMultiBindings and resolveMissing fill the two key maps, and initEagerComponents calls get
 * on eager components. Lookups read the maps while holding the instance lock. When a key is
 * already registered, the work is not applied directly but returned as Runnable2 tasks for the
 * caller to run.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class DependencyContainer implements ServiceContainer {
    /**
     * Fallback that getServices uses when no set is registered for the key.
     */
    public static final EmptySetLambda EMPTY_PROVIDER = new EmptySetLambda(0);
    public Object lifecycleHolder;
    public Object viewHolder;
    public Object bindings;
    public Object context;
    public Object clickBinder;
    public Object providers;
    public Object stateRef;

    public DependencyContainer() {}

    public DependencyContainer(String context, ComponentSource bindingSource, CrashWorker providers) {
        this.clickBinder = new KeysMap(this, false);
        this.lifecycleHolder = new KeysMap(this, true);
        this.viewHolder = new ReferenceBox();
        this.stateRef = new AtomicMarkableReference<>(null, false);
        this.context = context;
        this.bindings = new ComponentMap(bindingSource);
        this.providers = providers;
    }

    /**
     * Depth-first walk: a TextView gets the listener only if it has a non-null tag, a nested
     * ViewGroup is searched recursively, and any other view is ignored.
     */
    public static void bindClickListeners(ViewGroup group, SuperPageClickListener listener) {
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView) {
                TextView tv = (TextView) child;
                if (tv.getTag() != null) {
                    tv.setOnClickListener(listener);
                }
            } else if (child instanceof ViewGroup) {
                bindClickListeners((ViewGroup) child, listener);
            }
        }
    }

    @Override
    public Object getService(Class cls) {
        return getService(ServiceKey.of(cls));
    }

    @Override
    public Set getServices(ServiceKey key) {
        ServiceProvider provider;
        // Only the map read is guarded by the instance lock; provider.get runs after the lock is
        // released.
        synchronized (this) {
            provider = (LazyServiceSet) ((HashMap) context).get(key);
            if (provider == null) {
                provider = EMPTY_PROVIDER;
            }
        }
        return (Set) provider.get();
    }

    @Override
    public ServiceProvider getProvider(Class cls) {
        return getProvider(ServiceKey.of(cls));
    }

    /**
     * There are three outcomes. No provider gives a fresh DeferredProvider built from NO_HANDLER
     * and EMPTY. A DeferredProvider is returned as it is. Any other provider is wrapped with a
     * null handler.
     */
    @Override
    public DeferredProvider getResult(ServiceKey key) {
        ServiceProvider provider = getProvider(key);
        if (provider == null) {
            return new DeferredProvider(DeferredProvider.NO_HANDLER, DeferredProvider.EMPTY);
        }
        if (provider instanceof DeferredProvider) {
            return (DeferredProvider) provider;
        }
        return new DeferredProvider(null, provider);
    }

    @Override
    public synchronized ServiceProvider getProvider(ServiceKey key) {
        // A null key is rejected with the given message before the map is read.
        ComposeRuntime.checkNotNull("Null interface requested.", key);
        return (ServiceProvider) ((HashMap) this.providers).get(key);
    }

    @Override
    public Object getService(ServiceKey key) {
        ServiceProvider provider = getProvider(key);
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    public void initEagerComponents(HashMap components, boolean eagerDefaults) {
        for (Map.Entry entry : (Set<Map.Entry>) components.entrySet()) {
            ServiceProvider component = (ServiceProvider) entry.getValue();
            ComponentSpec key = (ComponentSpec) entry.getKey();
            int eagerness = key.eagerness;
            // Eagerness 1 is always created, eagerness 2 only when eagerDefaults is true, and any
            // other value is left lazy.
            if (eagerness == 1 || (eagerness == 2 && eagerDefaults)) {
                component.get();
            }
        }
        PendingQueue queue = (PendingQueue) this.lifecycleHolder;
        Collection collection;
        // The pending items are taken and the field cleared under the queue's lock, so only one
        // caller gets to drain them. A non-empty collection ends in UnsupportedOperation.raise
        // after a null check on its first item.
        synchronized (queue) {
            collection = queue.pendingItems;
            if (collection != null) {
                queue.pendingItems = null;
            } else {
                collection = null;
            }
        }
        if (collection != null) {
            Iterator iterator = collection.iterator();
            if (iterator.hasNext()) {
                iterator.next().getClass();
                UnsupportedOperation.raise();
            }
        }
    }

    public String getTextOrDefault(String s) {
        // null, "" and the literal text "null" all map to the empty_value string resource.
        if (s == null || s.length() == 0 || Comparisons.areEqual(s, "null")) {
            String fallback = ((Context) this.bindings).getString(R.string.empty_value);
            fallback.getClass();
            return fallback;
        }
        // Otherwise s is used as a view tag. If the tagged view is a TextView, its current text is
        // returned; in every other case s itself is returned.
        View view = ((SuperPageLayout) this.context).findViewWithTag(s);
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            return text;
        }
        return s;
    }

    public void attach(TextSelectionListener textSelectionListener) {
        stateRef = textSelectionListener;
        ((LinearLayout) clickBinder).setVisibility(View.VISIBLE);
        ((FrameLayout) lifecycleHolder).setVisibility(View.VISIBLE);
        ((FrameLayout) viewHolder).setVisibility(View.VISIBLE);
        // The navigator may be absent; the three views are made visible either way.
        PageNavigator navigator = ((PageNavigatorHolder) providers).getPageNavigator();
        if (navigator != null) {
            navigator.showPage((SuperPageLayout) context);
        }
    }

    public void resolveMissing() {
        HashMap providerMap = (HashMap) providers;
        HashMap contextMap = (HashMap) context;
        for (ComponentSpec component : (Set<ComponentSpec>) ((HashMap) bindings).keySet()) {
            for (Dependency dependency : component.dependencies) {
                // Each dependency is handled by its type. For a type 2 key the context map lacks,
                // an empty LazyServiceSet is registered. For any other dependency whose key has no
                // provider, type 1 throws, type 2 does nothing, and any other type gets an empty
                // DeferredProvider. For example, a type 0 dependency on an unregistered key ends
                // up with that placeholder.
                boolean isOptional = dependency.type == 2;
                ServiceKey serviceKey = dependency.key;
                if (!isOptional || contextMap.containsKey(serviceKey)) {
                    if (!providerMap.containsKey(serviceKey)) {
                        int kind = dependency.type;
                        if (kind == 1) {
                            throw new MessageException2("Unsatisfied dependency for component " + component + ": " + serviceKey);
                        }
                        if (kind != 2) {
                            providerMap.put(serviceKey, new DeferredProvider(DeferredProvider.NO_HANDLER, DeferredProvider.EMPTY));
                        }
                    }
                } else {
                    Set emptyService = Collections.EMPTY_SET;
                    LazyServiceSet set = new LazyServiceSet();
                    set.resolvedSet = null;
                    // resolvedSet starts null. providerSet is a set backed by a ConcurrentHashMap,
                    // which allows concurrent adds and iteration.
                    set.providerSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    set.providerSet.addAll(emptyService);
                    contextMap.put(serviceKey, set);
                }
            }
        }
    }

    public ArrayList collectSetups(ArrayList arrayList) {
        HashMap providerMap = (HashMap) providers;
        ArrayList pending = new ArrayList();
        int index = 0;
        int size = arrayList.size();
        // Components are visited in list order, so for a shared key the first kind-0 component in
        // the list claims the providers map. Each later one becomes a Runnable2 (op 12) that pairs
        // the existing entry, cast to DeferredProvider, with the new provider.
        while (index < size) {
            Object entry = arrayList.get(index);
            index++;
            ComponentSpec component = (ComponentSpec) entry;
            if (component.kind == 0) {
                ServiceProvider provider = (ServiceProvider) ((HashMap) bindings).get(component);
                for (ServiceKey serviceKey : component.providedKeys) {
                    if (providerMap.containsKey(serviceKey)) {
                        DeferredProvider existing = (DeferredProvider) (ServiceProvider) providerMap.get(serviceKey);
                        Runnable2 cmp = new Runnable2(existing, 12, provider);
                        pending.add(cmp);
                    } else {
                        providerMap.put(serviceKey, provider);
                    }
                }
            }
        }
        return pending;
    }

    public ArrayList collectMultiBindings() {
        HashMap contextMap = (HashMap) context;
        ArrayList pending = new ArrayList();
        HashMap batched = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) bindings).entrySet()) {
            ComponentSpec component = (ComponentSpec) entry.getKey();
            // Components of any kind other than 0 are grouped by provided key into HashSets, so a
            // provider listed twice for one key counts once.
            if (component.kind != 0) {
                ServiceProvider provider = (ServiceProvider) entry.getValue();
                for (ServiceKey serviceKey : component.providedKeys) {
                    if (!batched.containsKey(serviceKey)) {
                        batched.put(serviceKey, new HashSet());
                    }
                    ((Set) batched.get(serviceKey)).add(provider);
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) batched.entrySet()) {
            // A key that is new to the context map gets a LazyServiceSet seeded with all its
            // grouped providers. A key that already has a set gets one Runnable2 (op 13) per
            // provider, to be run by the caller.
            if (!contextMap.containsKey(entry.getKey())) {
                ServiceKey key = (ServiceKey) entry.getKey();
                Set providers = (Set) (Collection) entry.getValue();
                LazyServiceSet set = new LazyServiceSet();
                set.resolvedSet = null;
                set.providerSet = Collections.newSetFromMap(new ConcurrentHashMap<>());
                set.providerSet.addAll(providers);
                contextMap.put(key, set);
            } else {
                LazyServiceSet existingSet = (LazyServiceSet) contextMap.get(entry.getKey());
                Set providers = (Set) entry.getValue();
                for (ServiceProvider provider : (Set<ServiceProvider>) providers) {
                    pending.add(new Runnable2(existingSet, 13, provider));
                }
            }
        }
        return pending;
    }

    public void markDirty(String s) {
        KeysMap state = (KeysMap) lifecycleHolder;
        synchronized (state) {
            KeyValueStore value = (KeyValueStore) ((AtomicMarkableReference) state.markedValue).getReference();
            // If the store reports no change, nothing else happens. Otherwise the mark is set
            // while the current reference is kept.
            if (!value.update(s)) return;
            AtomicMarkableReference markableRef = (AtomicMarkableReference) state.markedValue;
            markableRef.set((KeyValueStore) markableRef.getReference(), true);
        }
        TaskLambda pending = new TaskLambda(2, state);
        AtomicReference pendingRef = (AtomicReference) state.pendingTask;
        // Only one task is queued at a time. If the compare-and-set from null fails and a task is
        // already pending, the loop exits without submitting. It retries only when the slot reads
        // null again after a failed attempt.
        do {
            if (pendingRef.compareAndSet(null, pending)) {
                ((CrashWorker) state.owner.providers).submit(pending);
                return;
            }
        } while (pendingRef.get() == null);
    }
}
