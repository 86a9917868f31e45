// The game stand-in: loads the mod as Forge does, opens the world with one player, runs the commands.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public class Game {
    private static Game current;
    private final ServerLevel server;
    private final ServerPlayer player;
    private final ClientLevel client;
    private final Minecraft minecraft;
    private final List<KeyMapping> released = new ArrayList<>();
    private double fov = 70.0D;

    private Game(RegistryAccess access) {
        this.minecraft = Minecraft.m_91087_();
        this.server = new ServerLevel(access);
        this.client = new ClientLevel(access);
        this.server.setClient(this.client);
        this.player = new ServerPlayer(this.server, "Player");
        LocalPlayer local = new LocalPlayer(this.client, "Player");
        local.m_20234_(this.player.m_19879_());
        local.m_20084_(this.player.m_20148_());
        this.minecraft.f_91073_ = this.client;
        this.minecraft.f_91061_.m_107342_(this.client);
        this.minecraft.f_91074_ = local;
        this.player.m_6853_(true);
        local.m_6853_(true);
        current = this;
        this.server.addPlayer(this.player);
        this.client.addPlayer(local);
    }

    /** Loads the mods (once per process) and opens a new flat world with one player at 0,0,0 looking along +z. */
    public static Game start() {
        Loader.load();
        return new Game(Loader.registryAccess());
    }

    public static Game current() { return current; }

    public ServerLevel server() { return this.server; }

    public ServerPlayer player() { return this.player; }

    public ClientLevel client() { return this.client; }

    public Minecraft minecraft() { return this.minecraft; }

    /** Runs one line as the player types it; returns what the game printed meanwhile. */
    public List<String> exec(String line) {
        List<String> printed = new ArrayList<>();
        Consumer<String> previous = Out.sink();
        Out.to(s -> {
            printed.add(s);
            previous.accept(s);
        });
        try {
            this.run(line.trim());
        } catch (RuntimeException e) {
            Out.line("error: " + (e.getMessage() == null ? e.toString() : e.getMessage()));
        } finally {
            Out.to(previous);
        }
        return printed;
    }

    private void run(String line) {
        if (line.isEmpty() || line.startsWith("#")) return;
        String[] a = line.split("\\s+");
        switch (a[0]) {
            // Unlike the game's give, the item goes straight into the main hand, replacing what
            // was there.
            case "give" -> this.equip(EquipmentSlot.MAINHAND, arg(a, 1));
            case "equip" -> this.equip(EquipmentSlot.valueOf(arg(a, 1).toUpperCase(java.util.Locale.ROOT)), arg(a, 2));
            case "summon" -> this.summon(arg(a, 1), Double.parseDouble(arg(a, 2)), Double.parseDouble(arg(a, 3)), Double.parseDouble(arg(a, 4)));
            case "effect" -> Commands.run(line, this.player);
            case "key" -> this.key(arg(a, 1), arg(a, 2));
            case "move" -> this.move(arg(a, 1));
            case "sprint" -> this.player.m_6858_(arg(a, 1).equals("on"));
            case "jump" -> this.jump();
            case "look" -> this.player.lookAt(Float.parseFloat(arg(a, 1)), Float.parseFloat(arg(a, 2)));
            case "tp" -> this.player.m_6021_(Double.parseDouble(arg(a, 1)), Double.parseDouble(arg(a, 2)), Double.parseDouble(arg(a, 3)));
            case "tick" -> this.tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "status" -> this.status(a.length > 1 ? Commands.targets(a[1], this.player) : this.server.allEntities());
            case "tooltip" -> this.tooltip(item(arg(a, 1)));
            case "tab" -> this.tab();
            case "loot" -> this.loot(arg(a, 1));
            case "render" -> Frame.render().forEach(Out::line);
            default -> throw new IllegalArgumentException("Unknown command: " + a[0]);
        }
    }

    private static String arg(String[] a, int i) {
        if (a.length <= i) throw new IllegalArgumentException("Missing argument " + i + " of " + a[0]);
        return a[i];
    }

    private static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.m_7745_(new ResourceLocation(id));
        if (item == null) throw new IllegalArgumentException("Unknown item: " + id);
        return item;
    }

    private void equip(EquipmentSlot slot, String id) {
        this.player.m_8061_(slot, new ItemStack(item(id)));
        this.server.syncToClient();
        Out.line(slot.m_20751_() + ": " + this.player.m_6844_(slot));
    }

    private void summon(String id, double x, double y, double z) {
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.m_7745_(new ResourceLocation(id));
        Entity entity = type == null ? null : type.m_20615_(this.server);
        if (entity == null) throw new IllegalArgumentException("Unknown entity: " + id);
        entity.m_6034_(x, y, z);
        this.server.m_7967_(entity);
    }

    private void jump() {
        if (!this.player.m_20096_()) return;
        // A fixed 0.42 upward push, without the Jump Boost bonus or sprint push the game adds.
        this.player.m_20256_(this.player.m_20184_().m_82520_(0.0D, 0.42D, 0.0D));
        this.player.m_6853_(false);
        this.player.f_19812_ = this.player.hasImpulse = true;
    }

    /** key1..key4 are Invincible's combo keys, innate Epic Fight's, special1/2 the mod's. */
    private void key(String name, String action) {
        String mapping = switch (name) {
            case "key1", "key2", "key3", "key4" -> "key.invincible." + name;
            case "innate" -> "key.epicfight.weapon_innate_skill";
            case "special1" -> "key.efm_retaliation.special_1";
            case "special2" -> "key.efm_retaliation.special_2";
            default -> throw new IllegalArgumentException("Unknown key: " + name);
        };
        KeyMapping key = KeyMapping.byName(mapping);
        if (key == null) throw new IllegalArgumentException("Key not registered: " + mapping);
        switch (action) {
            case "press" -> {
                key.m_7249_(false);
                key.m_7249_(true);
                this.released.add(key);
            }
            case "down" -> key.m_7249_(true);
            case "up" -> key.m_7249_(false);
            default -> throw new IllegalArgumentException("Unknown key action: " + action);
        }
    }

    /** The movement keys: forward or back held down until stop lets both up. */
    private void move(String direction) {
        if (!List.of("forward", "back", "stop").contains(direction)) throw new IllegalArgumentException("Unknown direction: " + direction);
        this.minecraft.f_91066_.f_92085_.m_7249_(direction.equals("forward"));
        this.minecraft.f_91066_.f_92087_.m_7249_(direction.equals("back"));
    }

    /** One game tick: the client's tick (keys, its world, particles), then the server's, then what the client shows. */
    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            this.client.tick();
            this.minecraft.f_91061_.m_107388_();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            this.server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
            this.camera();
            for (KeyMapping key : this.released) key.m_7249_(false);
            this.released.clear();
        }
    }

    private void camera() {
        Camera camera = this.minecraft.f_91063_.m_109153_();
        camera.setup(this.minecraft.f_91074_, 1.0F);
        // The base is always 70, with none of the game's FOV setting or sprint and effect scaling.
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(camera, 1.0D, 70.0D);
        MinecraftForge.EVENT_BUS.post(event);
        if (Math.abs(event.getFOV() - this.fov) > 1.0E-3D) Out.line(String.format("camera fov %.2f", event.getFOV()));
        this.fov = event.getFOV();
        LocalPlayer local = this.minecraft.f_91074_;
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, 1.0D, local.m_146908_(), local.m_146909_(), 0.0F);
        MinecraftForge.EVENT_BUS.post(angles);
        float dy = angles.getYaw() - local.m_146908_(), dp = angles.getPitch() - local.m_146909_();
        if (dy != 0.0F || dp != 0.0F || angles.getRoll() != 0.0F) Out.line(String.format("camera shake yaw %+.2f pitch %+.2f roll %+.2f", dy, dp, angles.getRoll()));
    }

    public double fov() { return this.fov; }

    private void status(List<Entity> entities) {
        for (Entity e : entities) {
            StringBuilder sb = new StringBuilder(String.format("%s %s at (%.2f, %.2f, %.2f)", e, e.m_6095_().id(), e.m_20185_(), e.m_20186_(), e.m_20189_()));
            if (e instanceof LivingEntity living) {
                sb.append(String.format(" health %.2f/%.2f", living.m_21223_(), living.m_21233_()));
                for (EquipmentSlot slot : EquipmentSlot.values()) {
                    if (!living.m_6844_(slot).m_41619_()) sb.append("\n  ").append(slot.m_20751_()).append(": ").append(living.m_6844_(slot));
                }
                for (var effect : living.m_21220_()) sb.append("\n  effect ").append(effect);
                for (var attribute : living.m_21204_().all()) {
                    if (attribute.m_22122_().isEmpty()) continue;
                    sb.append(String.format("\n  attribute %s %.4f (base %.4f) %s", BuiltInRegistries.ATTRIBUTE.m_7981_(attribute.m_22099_()),
                            attribute.m_22135_(), attribute.m_22115_(), attribute.m_22122_()));
                }
            }
            if (!e.getPersistentData().m_128431_().isEmpty()) sb.append("\n  tags ").append(e.getPersistentData());
            for (var extra : Status.EXTRA) {
                String s = extra.apply(e);
                if (s != null && !s.isEmpty()) sb.append("\n  ").append(s);
            }
            Out.line(sb.toString());
        }
    }

    private void tooltip(Item item) {
        ItemStack stack = new ItemStack(item);
        List<Component> lines = stack.m_41651_(this.player, TooltipFlag.f_256752_);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, this.player, lines, TooltipFlag.f_256752_));
        for (Component line : lines) Out.line("tooltip " + line.getString());
    }

    private void loot(String id) {
        var table = Loader.lootTable(new ResourceLocation(id));
        if (table == null) throw new IllegalArgumentException("Unknown loot table: " + id);
        for (ItemStack stack : table.getRandomItems(this.server.f_46441_)) Out.line("loot " + stack);
    }

    private void tab() {
        for (CreativeModeTab tab : BuiltInRegistries.CREATIVE_MODE_TAB) {
            List<ItemStack> items = tab.m_260957_();
            Out.line("tab " + BuiltInRegistries.CREATIVE_MODE_TAB.m_7981_(tab) + " \"" + tab.m_40786_().getString() + "\" " + items.size() + " items");
            for (ItemStack stack : items) Out.line("  " + stack.m_41720_());
        }
    }
}
