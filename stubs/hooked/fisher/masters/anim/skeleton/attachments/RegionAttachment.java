// Stands in for the skeleton-animation runtime: an attachment showing one atlas region.
package hooked.fisher.masters.anim.skeleton.attachments;

import com.badlogic.gdx.graphics.g2d.p;

public class RegionAttachment {
    final String name;
    p region;

    public RegionAttachment(String name, p region) {
        this.name = name;
        this.region = region;
    }

    public void setRegion(p region) {
        this.region = region;
    }
}
