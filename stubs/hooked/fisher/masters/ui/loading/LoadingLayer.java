// Stands in for the skeleton-animation runtime's renderer, which draws an actor's slots through a batch.
package hooked.fisher.masters.ui.loading;

import com.badlogic.gdx.graphics.g2d.l;
import hooked.fisher.masters.anim.skeleton.SkeletonActor;

public class LoadingLayer {
    /** Premultiplied alpha, a drawing setting: drawing does nothing. */
    public void setActive(boolean active) {
    }

    /** Drawing does nothing. */
    public void drawLayer(l batch, SkeletonActor skeleton) {
    }
}
