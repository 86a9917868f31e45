// The game stand-in: one frame drawn into recording buffers: a line per draw with its texture and vertices.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import org.joml.Vector3f;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.common.MinecraftForge;

public final class Frame {
    /** Hooks drawing over the world (skill GUIs), run after it, each in its own draw group. */
    public static final List<Consumer<Frame>> OVERLAYS = new ArrayList<>();
    /**
     * Fixed at 1, so entities are drawn at their current-tick state; the game passes a varying
     * partial tick.
     */
    private static final float PARTIAL_TICK = 1.0F;
    /**
     * Worn armour and held items are lit at full brightness, not by the light at the entity as in
     * the game.
     */
    private static final int FULL_BRIGHT = 15 << 4 | 15 << 20;
    private static Frame current;
    private final List<String> lines = new ArrayList<>();
    private final Camera camera;
    private final MultiBufferSource.BufferSource buffers;
    private final HumanoidModel<LivingEntity> body = humanoid(0.0F);
    private final HumanoidModel<LivingEntity> outerArmour = humanoid(1.0F);
    private final HumanoidModel<LivingEntity> innerArmour = humanoid(0.5F);
    private String label;
    private Vec3 origin = Vec3.f_82478_;

    private Frame(Minecraft minecraft) {
        this.camera = minecraft.f_91063_.m_109153_();
        this.buffers = minecraft.m_91269_().m_110104_();
    }

    private static HumanoidModel<LivingEntity> humanoid(float grow) {
        return new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(grow), 0.0F), 64, 32).m_171564_());
    }

    /** Draws the client world as the local player sees it; returns one line per draw. */
    public static List<String> render() {
        Minecraft minecraft = Minecraft.m_91087_();
        Frame frame = new Frame(minecraft);
        current = frame;
        try {
            frame.camera.setup(minecraft.f_91074_, PARTIAL_TICK);
            frame.origin = frame.camera.m_90583_();
            List<Entity> entities = minecraft.f_91073_.allEntities();
            entities.removeIf(Entity::m_213877_);
            entities.sort((a, b) -> Integer.compare(a.m_19879_(), b.m_19879_()));
            Frustum frustum = new Frustum(frame.camera);
            for (Entity entity : entities) frame.entity(entity, frustum);
            ItemStack held = minecraft.f_91074_.m_21205_();
            if (!held.m_41619_()) {
                // Only the main hand is asked about; Forge posts this event for each hand.
                boolean hidden = MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND, held));
                frame.line("hand " + held.m_41720_() + (hidden ? " hidden" : ""));
            }
            minecraft.f_91061_.render(frame.camera, PARTIAL_TICK);
            frame.origin = Vec3.f_82478_;
            for (Consumer<Frame> overlay : OVERLAYS) group("overlay", () -> overlay.accept(frame));
        } finally {
            current = null;
        }
        return frame.lines;
    }

    public void line(String line) { this.lines.add(line); }

    /** Runs a draw under a label; every batch it draws becomes a line. Returns how many it drew. */
    public static int group(String label, Runnable draw) {
        if (current == null) {
            draw.run();
            return 0;
        }
        Frame frame = current;
        String outer = frame.label;
        frame.label = label;
        int before = frame.lines.size();
        try {
            draw.run();
            frame.buffers.m_109911_();
        } finally {
            frame.label = outer;
        }
        return frame.lines.size() - before;
    }

    /** A batch drawn by the Tesselator or a buffer source: what it drew with and where its vertices went. */
    public static void drawn(Object texture, BufferBuilder builder) {
        if (current == null || builder.vertices().isEmpty()) return;
        Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);
        for (Vector3f v : builder.vertices()) {
            min.min(v);
            max.max(v);
        }
        Vec3 o = current.origin;
        current.lines.add(String.format(Locale.ROOT, "%s %s %d vertices [%.2f %.2f %.2f .. %.2f %.2f %.2f]", current.label, texture, builder.vertices().size(),
                min.x + o.x, min.y + o.y, min.z + o.z, max.x + o.x, max.y + o.y, max.z + o.z));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void entity(Entity entity, Frustum frustum) {
        Vec3 cam = this.camera.m_90583_();
        EntityRenderer renderer = ClientSetup.RENDERERS.get(entity.m_6095_());
        if (renderer != null) {
            String label = "render " + entity + " " + renderer.getClass().getSimpleName();
            if (!renderer.m_5523_(entity, frustum, cam.x, cam.y, cam.z)) {
                this.lines.add(label + " culled");
            } else {
                PoseStack pose = new PoseStack();
                pose.m_85837_(entity.m_20185_() - cam.x, entity.m_20186_() - cam.y, entity.m_20189_() - cam.z);
                int light = renderer.m_114505_(entity, PARTIAL_TICK);
                if (group(label, () -> renderer.m_7392_(entity, entity.m_146908_(), PARTIAL_TICK, pose, this.buffers, light)) == 0) this.lines.add(label + " nothing");
            }
        }
        // Gear is drawn for every living entity in view, whatever its renderer; in the game only
        // renderers with armour and held-item layers draw it.
        if (entity instanceof LivingEntity living && frustum.m_113029_(living.m_20191_())) this.worn(living, cam);
    }

    /** What a living entity wears and holds: armour through its item's model, items with their own renderer. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void worn(LivingEntity living, Vec3 cam) {
        PoseStack pose = new PoseStack();
        pose.m_85837_(living.m_20185_() - cam.x, living.m_20186_() - cam.y, living.m_20189_() - cam.z);
        pose.m_252781_(Axis.f_252436_.m_252977_(180.0F - living.f_20883_));
        pose.m_85841_(-1.0F, -1.0F, 1.0F);
        pose.m_252880_(0.0F, -1.501F, 0.0F);
        // Limb swing and its amount are zero, so the body never takes a walking pose as it does in
        // the game.
        this.body.m_6973_(living, 0.0F, 0.0F, living.f_19797_ + PARTIAL_TICK, living.m_6080_() - living.f_20883_, living.m_146909_());
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
            ItemStack stack = living.m_6844_(slot);
            if (!(stack.m_41720_() instanceof ArmorItem armour) || armour.m_40402_() != slot) continue;
            HumanoidModel base = slot == EquipmentSlot.LEGS ? this.innerArmour : this.outerArmour;
            HumanoidModel model = armour.clientExtensions().getHumanoidArmorModel(living, stack, slot, base);
            this.body.m_102872_(model);
            model.m_8009_(false);
            model.f_102808_.f_104207_ = model.f_102809_.f_104207_ = slot == EquipmentSlot.HEAD;
            model.f_102810_.f_104207_ = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
            model.f_102811_.f_104207_ = model.f_102812_.f_104207_ = slot == EquipmentSlot.CHEST;
            model.f_102813_.f_104207_ = model.f_102814_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
            String texture = armour.getArmorTexture(stack, living, slot, null);
            if (texture == null) continue;
            RenderType type = RenderType.m_110458_(new ResourceLocation(texture));
            group("armour " + living + " " + slot.m_20751_() + " " + model.getClass().getSimpleName(),
                    () -> model.m_7695_(pose, this.buffers.m_6299_(type), FULL_BRIGHT, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F));
        }
        for (EquipmentSlot hand : new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
            ItemStack stack = living.m_6844_(hand);
            // Only held items with their own renderer are drawn; the game draws every held item.
            BlockEntityWithoutLevelRenderer renderer = stack.m_41619_() ? null : stack.m_41720_().clientExtensions().getCustomRenderer();
            if (renderer == null) continue;
            boolean right = hand == EquipmentSlot.MAINHAND;
            pose.m_85836_();
            (right ? this.body.f_102811_ : this.body.f_102812_).m_104299_(pose);
            pose.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
            pose.m_252781_(Axis.f_252436_.m_252977_(180.0F));
            pose.m_252880_((right ? 1.0F : -1.0F) / 16.0F, 0.125F, -0.625F);
            group("held " + living + " " + hand.m_20751_() + " " + stack.m_41720_() + " " + renderer.getClass().getSimpleName(),
                    () -> renderer.m_108829_(stack, right ? ItemDisplayContext.THIRD_PERSON_RIGHT_HAND : ItemDisplayContext.THIRD_PERSON_LEFT_HAND, pose, this.buffers, FULL_BRIGHT, OverlayTexture.f_118083_));
            pose.m_85849_();
        }
    }
}
