// Stands in for the skeleton-animation runtime: reads a skeleton JSON file, finding attachments in an atlas.
package hooked.fisher.masters.anim.skeleton;

import b.c.a.s.a_2;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.utils.GdxRuntimeException;
import hooked.fisher.masters.anim.skeleton.attachments.RegionAttachment;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The file holds "bones" (name, parent, x, y, rotation, scaleX, scaleY; parents first), "slots"
 * (name, bone, attachment = an atlas region name) and "animations": name to "bones", bone name to
 * "rotate" keys (time, angle), "translate" and "scale" keys (time, x, y).
 */
public class SkeletonLoader {
    private final o atlas;

    public SkeletonLoader(o atlas) {
        this.atlas = atlas;
    }

    public SkeletonData readSkeletonData(a_2 file) {
        try (InputStream input = file.read()) {
            return readSkeletonData(new JSONObject(new String(input.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new GdxRuntimeException("Error reading skeleton file: " + file.path(), e);
        }
    }

    private SkeletonData readSkeletonData(JSONObject root) throws JSONException {
        SkeletonData skeletonData = new SkeletonData();

        JSONArray bones = root.getJSONArray("bones");
        for (int i = 0; i < bones.length(); i++) {
            JSONObject bone = bones.getJSONObject(i);
            SkeletonData.BoneData parent = null;
            if (bone.has("parent")) {
                parent = skeletonData.findBone(bone.getString("parent"));
                if (parent == null) throw new GdxRuntimeException("Parent bone not found: " + bone.getString("parent"));
            }
            skeletonData.bones.add(new SkeletonData.BoneData(i, bone.getString("name"), parent,
                    (float) bone.optDouble("x", 0), (float) bone.optDouble("y", 0),
                    (float) bone.optDouble("rotation", 0),
                    (float) bone.optDouble("scaleX", 1), (float) bone.optDouble("scaleY", 1)));
        }

        JSONArray slots = root.optJSONArray("slots");
        for (int i = 0; slots != null && i < slots.length(); i++) {
            JSONObject slot = slots.getJSONObject(i);
            SkeletonData.BoneData bone = skeletonData.findBone(slot.getString("bone"));
            if (bone == null) throw new GdxRuntimeException("Slot bone not found: " + slot.getString("bone"));
            RegionAttachment attachment = null;
            // The runtime this imitates resolves a slot's attachment name through the file's
            // skins; this stub instead looks the name up directly as an atlas region, so no skins
            // are read.
            if (slot.has("attachment")) {
                String name = slot.getString("attachment");
                p region = atlas.b(name);
                if (region == null) throw new GdxRuntimeException("Region not found in atlas: " + name);
                attachment = new RegionAttachment(name, region);
            }
            skeletonData.slots.add(new SkeletonData.SlotData(slot.getString("name"), bone, attachment));
        }

        JSONObject animations = root.optJSONObject("animations");
        if (animations != null) {
            for (Iterator<String> names = animations.keys(); names.hasNext(); ) {
                String name = names.next();
                skeletonData.animations.add(readAnimation(skeletonData, name, animations.getJSONObject(name)));
            }
        }
        return skeletonData;
    }

    private Animation readAnimation(SkeletonData skeletonData, String name, JSONObject map) throws JSONException {
        Animation animation = new Animation(name);
        JSONObject bones = map.optJSONObject("bones");
        if (bones == null) return animation;
        for (Iterator<String> boneNames = bones.keys(); boneNames.hasNext(); ) {
            String boneName = boneNames.next();
            SkeletonData.BoneData bone = skeletonData.findBone(boneName);
            if (bone == null) throw new GdxRuntimeException("Bone not found: " + boneName);
            JSONObject timelines = bones.getJSONObject(boneName);
            readTimeline(animation, bone, Animation.Timeline.ROTATE, timelines.optJSONArray("rotate"));
            readTimeline(animation, bone, Animation.Timeline.TRANSLATE, timelines.optJSONArray("translate"));
            readTimeline(animation, bone, Animation.Timeline.SCALE, timelines.optJSONArray("scale"));
        }
        return animation;
    }

    private void readTimeline(Animation animation, SkeletonData.BoneData bone, int type, JSONArray keys) throws JSONException {
        if (keys == null || keys.length() == 0) return;
        int count = type == Animation.Timeline.ROTATE ? 1 : 2;
        float fallback = type == Animation.Timeline.SCALE ? 1 : 0;
        float[] times = new float[keys.length()];
        float[] values = new float[keys.length() * count];
        // Any per-key curve setting is not read here, unlike the runtime, which reads each key's
        // curve along with its time and values.
        for (int i = 0; i < keys.length(); i++) {
            JSONObject key = keys.getJSONObject(i);
            times[i] = (float) key.optDouble("time", 0);
            if (type == Animation.Timeline.ROTATE) {
                values[i] = (float) key.optDouble("angle", 0);
            } else {
                values[i * 2] = (float) key.optDouble("x", fallback);
                values[i * 2 + 1] = (float) key.optDouble("y", fallback);
            }
        }
        animation.timelines.add(new Animation.Timeline(type, bone.index, times, values));
        animation.duration = Math.max(animation.duration, times[times.length - 1]);
    }
}
