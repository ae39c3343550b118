/*
 * Holds the inputs for building a TextDelegate and caches the delegate, which refresh rebuilds
 * only when needed. Both constructors share the same fields: the text constructor keeps text,
 * style, flag, density and loader in context, scopeKey, flag, factory and options.
 */
package unnamed;

import android.content.Context;

public final class CachedSource {
    public final Object context;
    public final Object scopeKey;
    public Object lastKey;
    public Object cached;
    public Object factory;
    public Object options;
    public boolean flag;

    public CachedSource(Context context) {
        this.context = context;
        this.scopeKey = TextDefaults.style;
    }

    public CachedSource(AnnotatedText text, TextStyle textStyle, boolean flag, Density density, FontLoader resourceLoader) {
        this.context = text;
        this.scopeKey = textStyle;
        this.flag = flag;
        this.factory = density;
        this.options = resourceLoader;
    }

    public final void refresh(FontResolver fontFamilyResolver) {
        TextDelegate layoutOptions = (TextDelegate) this.cached;
        // Rebuilds when nothing is cached, when the resolver is a different object from the last
        // one (compared by identity, not equals), or when the cached delegate reports itself
        // stale; otherwise the same delegate is kept.
        if (layoutOptions == null || fontFamilyResolver != this.lastKey || layoutOptions.isStale()) {
            this.lastKey = fontFamilyResolver;
            AnnotatedText staticText = (AnnotatedText) this.context;
            TextStyle textStyle = (TextStyle) this.scopeKey;
            // The stored style is merged with the resolver on each rebuild and is never
            // overwritten.
            TextStyle mergedStyle = ComposeHelpers.mergeTextStyle(textStyle, fontFamilyResolver);
            Density density = (Density) this.factory;
            FontLoader resolver = (FontLoader) this.options;
            boolean flag = this.flag;
            layoutOptions = new TextDelegate(staticText, mergedStyle, EmptyList.instance, density, resolver, flag);
        }
        this.cached = layoutOptions;
    }
}
