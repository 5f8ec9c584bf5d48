// Stand-in for libGDX's AndroidApplicationConfiguration.
package b.c.a.r.a;

/**
 * Only three of the configuration's fields are kept.
 */
public class c {
    /** useImmersiveMode */
    public boolean n;
    /** useAccelerometer */
    public boolean j;
    /** useCompass */
    public boolean h;
}
