/*
 * Draws tileCount copies of one texture spaced tileWidth - overlap apart and shifted by scroll,
 * which stays within one spacing so the row scrolls endlessly in either direction.
 */
package hooked.fisher.masters.animation;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.MathUtils;

public class ScrollingStrip {

    private float y, tileWidth, tileHeight, overlap, scroll, baseOffset;
    private boolean mirrored, flipped;
    private p texture;
    private int tileCount;

    public ScrollingStrip(p texture, float y, float tileWidth, float tileHeight, float overlap, float width, boolean mirrored) {
        this.texture = texture;
        this.y = y;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.overlap = overlap;
        this.mirrored = mirrored;
        // Starts one full spacing to the left; tileWidth 100, overlap 10 and width 800 give
        // spacing 90, scroll -90 and ceil(8.9) + 1 = 10 tiles.
        this.scroll = -(tileWidth - overlap);
        // enough tiles to cover the width, plus one for the scrolled-in edge
        this.tileCount = (MathUtils.ceil(width / (tileWidth - overlap)) + 1);
    }

    public void scrollAndDraw(n batch, float speed, float delta) {
        scroll += delta * speed;

        if(scroll >= 0) {
            scroll -= tileWidth - overlap;

            if(mirrored) {
                // Shifting scroll by one spacing moves every tile onto its neighbour's index, so
                // toggling flipped keeps each tile's even/odd pattern with it.
                flipped = !flipped;
            }
        } else if(scroll <= -(tileWidth - overlap)) {
            scroll += tileWidth - overlap;

            if(mirrored) {
                flipped = !flipped;
            }
        }

        for(int i = 0; i < tileCount; i++) {
            if(mirrored) {
                boolean oddTile = (i % 2 != 0);
                // The first argument is true for even tiles while flipped is set and for odd tiles
                // otherwise; the same call repeats after the draw.
                texture.a((!oddTile && flipped) || (oddTile && !flipped), false);
            }

            batch.a(texture, scroll + baseOffset + i * (tileWidth - overlap), y, tileWidth, tileHeight);

            if(mirrored) {
                boolean oddTile = (i % 2 != 0);
                texture.a((!oddTile && flipped) || (oddTile && !flipped), false);
            }
        }
    }

    public p getTexture() {
        return texture;
    }

    public void setY(float y) {
        this.y = y;
    }
}
