/*
 * A deployable android mob. Its equipment decides its abilities and power, and a synced command
 * decides which goal runs. Each server tick drains the battery, mirrors the powered flag to
 * clients, swaps the hand tool to match the command's board, counts down actions, picks an emotion
 * and keeps a chunk forced for long-running commands. Work goals call back into insert,
 * harvestBlock, working and finishWork, and storage is limited by the inventory chip. All state
 * saves to NBT and can be packed into the variant's item.
 */
package com.velsavan.createandroids.entity;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.block.ChargingStationBlockEntity;
import com.velsavan.createandroids.entity.goal.AndroidFollowOwnerGoal;
import com.velsavan.createandroids.entity.goal.AndroidGuardTargetGoal;
import com.velsavan.createandroids.entity.goal.AndroidMeleeGoal;
import com.velsavan.createandroids.entity.goal.AndroidStayGoal;
import com.velsavan.createandroids.entity.goal.ChopGoal;
import com.velsavan.createandroids.entity.goal.FarmGoal;
import com.velsavan.createandroids.entity.goal.GoHomeGoal;
import com.velsavan.createandroids.entity.goal.GuardAreaPatrolGoal;
import com.velsavan.createandroids.entity.goal.LowPowerReturnGoal;
import com.velsavan.createandroids.entity.goal.MineGoal;
import com.velsavan.createandroids.entity.goal.PowerOffGoal;
import com.velsavan.createandroids.entity.goal.SortGoal;
import com.velsavan.createandroids.item.BatteryItem;
import com.velsavan.createandroids.item.BoardType;
import com.velsavan.createandroids.item.ControlTabletItem;
import com.velsavan.createandroids.item.ExpansionBoardItem;
import com.velsavan.createandroids.item.InventoryChipItem;
import com.velsavan.createandroids.item.Personality;
import com.velsavan.createandroids.item.PersonalityChipItem;
import com.velsavan.createandroids.item.ResistanceChipItem;
import com.velsavan.createandroids.menu.AndroidMenu;
import com.velsavan.createandroids.menu.AndroidView;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A deployable android. Its equipment (chip, boards, inventory chip, battery, block sample,
 * resistance chip) decides what it can do; its command decides what it does.
 */
public class AndroidEntity extends PathfinderMob {

    /**
     * Command, action and emotion are stored as enum ordinals and decoded with byId. Reordering
     * those enums therefore changes what synced values mean, and for the command also what saved
     * ones mean.
     */
    private static final EntityDataAccessor<Integer> DATA_COMMAND =
            SynchedEntityData.defineId(AndroidEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_ACTION =
            SynchedEntityData.defineId(AndroidEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> DATA_EMOTION =
            SynchedEntityData.defineId(AndroidEntity.class, EntityDataSerializers.INT);
    /**
     * Written by serverTick from the battery check taken before that tick's drain. isPowered reads
     * this flag on the client instead of the battery.
     */
    private static final EntityDataAccessor<Boolean> DATA_POWERED =
            SynchedEntityData.defineId(AndroidEntity.class, EntityDataSerializers.BOOLEAN);

    /** Equipment slots, in AndroidMenu's layout. */
    private static final int SLOT_CHIP = 0, SLOT_BOARD_1 = 1, SLOT_BOARD_2 = 2, SLOT_INVENTORY = 3,
            SLOT_BATTERY = 4, SLOT_SAMPLE = 5, SLOT_RESISTANCE = 6;

    /**
     * Fixed for the life of the entity. It supplies the locked chip in onDeployed and the item
     * that toItem packs this android into.
     */
    public final AndroidVariant variant;
    /**
     * Seven slots indexed by the SLOT_ constants. They are saved under "Equipment" and all dropped
     * on death.
     */
    public final SimpleContainer equipment = new SimpleContainer(7);
    /** 36 slots; only the first storageCapacity() are used. */
    public final SimpleContainer storage = new SimpleContainer(36);

    /**
     * These animation states are started and stopped every tick in tick(), driven by power, the
     * sitting pose and the synced action.
     */
    public final AnimationState idleAnim = new AnimationState();
    public final AnimationState sitAnim = new AnimationState();
    public final AnimationState offAnim = new AnimationState();
    public final AnimationState workAnim = new AnimationState();
    public final AnimationState waveAnim = new AnimationState();
    public final AnimationState tinkerAnim = new AnimationState();
    public final AnimationState singAnim = new AnimationState();
    public final AnimationState danceAnim = new AnimationState();

    /**
     * Null until setOwner is called. With no owner, isOwnedBy is false for everyone, so
     * mobInteract passes for every player.
     */
    private UUID ownerId;
    /**
     * When true, finishWork sends the android to GO_HOME instead of FOLLOW, as long as home is
     * set.
     */
    private boolean returnHome;
    /**
     * Any of these may be null. Each is saved as a packed long only when set, and it reads back as
     * null when the key is absent.
     */
    private BlockPos home, farm, guardPos, workOrigin;
    /** Ticks left of the current action; NONE when it runs out. */
    private int actionTicks;
    /**
     * Set to 20 on each hit that actually deals damage and counted down in serverTick. While it is
     * above zero, the emotion can be SHOCKED.
     */
    private int shockedTicks;
    /** The chunk this android keeps loaded, or null. */
    private ChunkPos forcedChunk;

    public AndroidEntity(EntityType<? extends AndroidEntity> type, Level level, AndroidVariant variant) {
        super(type, level);
        this.variant = variant;
        // Loot pickup lets the mob collect item entities, which wantsToPickUp and pickUpItem route
        // into storage.
        setCanPickUpLoot(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.ATTACK_DAMAGE, 2.0)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // super defines the base entries first. These defaults apply to new entities, and on load
        // readAdditionalSaveData replaces the command.
        super.defineSynchedData(builder);
        // A fresh android follows its owner.
        builder.define(DATA_COMMAND, AndroidCommand.FOLLOW.ordinal());
        builder.define(DATA_ACTION, AndroidAction.NONE.ordinal());
        builder.define(DATA_EMOTION, AndroidEmotion.NEUTRAL.ordinal());
        builder.define(DATA_POWERED, false);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win: no power, sitting and low power override everything else; fights come
        // before work, work before patrolling, and following the owner is the fallback.
        goalSelector.addGoal(0, new PowerOffGoal(this));
        goalSelector.addGoal(1, new AndroidStayGoal(this));
        goalSelector.addGoal(2, new LowPowerReturnGoal(this));
        goalSelector.addGoal(3, new AndroidMeleeGoal(this));
        goalSelector.addGoal(4, new GoHomeGoal(this));
        // Goals of equal priority do not preempt each other in the goal selector. Among the
        // priority-4 goals, one that is running keeps going until it stops by itself.
        goalSelector.addGoal(4, new MineGoal(this));
        goalSelector.addGoal(4, new ChopGoal(this));
        goalSelector.addGoal(4, new FarmGoal(this));
        goalSelector.addGoal(4, new SortGoal(this));
        goalSelector.addGoal(5, new GuardAreaPatrolGoal(this));
        goalSelector.addGoal(6, new AndroidFollowOwnerGoal(this));
        // The only target goal. The actual attacking is done by AndroidMeleeGoal.
        targetSelector.addGoal(1, new AndroidGuardTargetGoal(this));
    }

    // ---- owner -------------------------------------------------------------

    public void setOwner(Player player) {
        ownerId = player.getUUID();
    }

    /** The owner while they are in this android's level, else null. */
    public LivingEntity getOwner() {
        return ownerId == null ? null : level().getPlayerByUUID(ownerId);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        // UUID.equals(null) is false, so an android with no owner is owned by nobody.
        return entity.getUUID().equals(ownerId);
    }

    // ---- commands ----------------------------------------------------------

    public AndroidCommand getCommand() {
        return AndroidCommand.byId(entityData.get(DATA_COMMAND));
    }

    /**
     * Every command change clears the target and stops pathing, so movement from the previous goal
     * does not carry over. entityData.set syncs the new value to clients.
     */
    private void setCommand(AndroidCommand command) {
        entityData.set(DATA_COMMAND, command.ordinal());
        setTarget(null);
        getNavigation().stop();
    }

    /** Sets the command unless it needs a board that is not installed; a work command starts here. */
    public boolean tryCommand(AndroidCommand command, Player player) {
        // Both board slots are checked. The refusal shows on the action bar (the true flag) and
        // names the board by its lowercase enum name, so DEFENDER becomes
        // item.createandroids.expansion_board_defender.
        if (command.board != null && !hasBoard(command.board)) {
            player.displayClientMessage(Component.translatable("gui.createandroids.needs",
                    Component.translatable("item.createandroids.expansion_board_" + command.board.name().toLowerCase()))
                    .withStyle(ChatFormatting.RED), true);
            return false;
        }
        // Recorded before the command changes, so the work goal that starts finds the position
        // where the order was given.
        if (command.isWork()) workOrigin = blockPosition();
        setCommand(command);
        return true;
    }

    /** Ends a work command, telling the owner why, and goes home or back to the owner. */
    public void finishWork(String reasonKey) {
        // A work goal may tick once more before the goal selector stops it; the work is over already.
        if (!getCommand().isWork()) return;
        // The message goes to chat (false) and only reaches an owner who is in this level.
        if (getOwner() instanceof Player owner) {
            owner.displayClientMessage(getName().copy().append(": ")
                    .append(Component.translatable(reasonKey)).withStyle(ChatFormatting.YELLOW), false);
        }
        // Goes to FOLLOW when returnHome is off or no home is set.
        setCommand(returnHome && home != null ? AndroidCommand.GO_HOME : AndroidCommand.FOLLOW);
    }

    public boolean returnsHome() { return returnHome; }
    public void setReturnsHome(boolean returnHome) { this.returnHome = returnHome; }
    public BlockPos getHome() { return home; }
    public void setHome(BlockPos home) { this.home = home; }
    public BlockPos getFarm() { return farm; }
    public void setFarm(BlockPos farm) { this.farm = farm; }
    public BlockPos getGuardPos() { return guardPos; }
    public void setGuardPos(BlockPos guardPos) { this.guardPos = guardPos; }
    /** Where the current work command was given; work stays within range of it. */
    public BlockPos getWorkOrigin() { return workOrigin; }

    // ---- equipment ---------------------------------------------------------

    public Personality getPersonality() {
        return PersonalityChipItem.of(equipment.getItem(SLOT_CHIP));
    }

    /** The installed board of this type, or empty. */
    private ItemStack board(BoardType type) {
        // Only slots 1 and 2 hold boards. If both hold the same type, slot 1 wins, and the stack
        // returned is the live one from the container.
        for (int slot = SLOT_BOARD_1; slot <= SLOT_BOARD_2; slot++) {
            if (ExpansionBoardItem.of(equipment.getItem(slot)) == type) return equipment.getItem(slot);
        }
        return ItemStack.EMPTY;
    }

    public boolean hasBoard(BoardType type) {
        return !board(type).isEmpty();
    }

    /** 9 slots, plus 9 per inventory chip tier. */
    public int storageCapacity() {
        // A tier-2 chip gives SLOTS_PER_TIER × 3 slots. Every loop over storage uses this as its
        // bound, while the container itself has 36 slots.
        return InventoryChipItem.SLOTS_PER_TIER * (1 + InventoryChipItem.tierOf(equipment.getItem(SLOT_INVENTORY)));
    }

    public ItemStack getSample() {
        return equipment.getItem(SLOT_SAMPLE);
    }

    /** Share of damage taken away, 0 without a resistance chip. */
    public float resistance() {
        return ResistanceChipItem.reductionOf(equipment.getItem(SLOT_RESISTANCE));
    }

    // ---- power -------------------------------------------------------------

    /** The server reads the battery; the client reads the synced flag. */
    public boolean isPowered() {
        return level().isClientSide ? entityData.get(DATA_POWERED)
                : BatteryItem.getCharge(equipment.getItem(SLOT_BATTERY)) > 0;
    }

    public float chargeFraction() {
        ItemStack battery = equipment.getItem(SLOT_BATTERY);
        // Anything that is not a BatteryItem, including an empty slot, counts as zero charge, so
        // the android then reads as low on power.
        return battery.getItem() instanceof BatteryItem ? BatteryItem.fraction(battery) : 0F;
    }

    public boolean isLowPower() {
        // Strictly below 20 percent, so 0.2 is not low and 0.19 is. Low power selects the SAD
        // emotion in serverTick.
        return chargeFraction() < 0.2F;
    }

    /** Tops up the battery from a charging station within 4 blocks of pos. */
    public void rechargeNear(BlockPos pos) {
        ItemStack battery = equipment.getItem(SLOT_BATTERY);
        if (!(battery.getItem() instanceof BatteryItem)) return;
        // Scans a 9×5×9 box centred on pos and feeds from the first station that accepts.
        // setChanged marks that the battery stack inside equipment was modified.
        for (BlockPos p : BlockPos.betweenClosed(pos.offset(-4, -2, -4), pos.offset(4, 2, 4))) {
            if (level().getBlockEntity(p) instanceof ChargingStationBlockEntity station && station.feedAndroid(battery)) {
                equipment.setChanged();
                return;
            }
        }
    }

    // ---- storage -----------------------------------------------------------

    /** Puts the stack into the usable storage slots and returns what did not fit. */
    public ItemStack insert(ItemStack stack) {
        // Works on a copy so the caller's stack is never changed. The returned remainder is that
        // copy.
        ItemStack rest = stack.copy();
        int cap = storageCapacity();
        // Top up matching stacks first, then fill empty slots.
        for (int i = 0; i < cap && !rest.isEmpty(); i++) {
            ItemStack s = storage.getItem(i);
            if (ItemStack.isSameItemSameComponents(s, rest)) {
                // For example, a slot holding 60 of a 64-stack item with 10 incoming gives n = 4.
                // The slot reaches 64 and 6 are left for the next pass.
                int n = Math.min(rest.getCount(), s.getMaxStackSize() - s.getCount());
                s.grow(n);
                rest.shrink(n);
            }
        }
        for (int i = 0; i < cap && !rest.isEmpty(); i++) {
            // Each empty slot takes at most one full stack. So 150 items with a maximum of 64 fill
            // three slots with 64, 64 and 22.
            if (storage.getItem(i).isEmpty()) storage.setItem(i, rest.split(rest.getMaxStackSize()));
        }
        storage.setChanged();
        return rest;
    }

    /** Stores the drops; whatever does not fit falls at the android's feet. */
    public void collect(List<ItemStack> drops) {
        for (ItemStack drop : drops) {
            ItemStack rest = insert(drop);
            // Only the part that did not fit is dropped as an item entity at the android.
            if (!rest.isEmpty()) spawnAtLocation(rest);
        }
    }

    /** No empty slot left in the usable storage. */
    public boolean isStorageFull() {
        // Full means no empty usable slot, even if a partial stack could still grow. wantsToPickUp
        // is the looser test.
        for (int i = 0; i < storageCapacity(); i++) {
            if (storage.getItem(i).isEmpty()) return false;
        }
        return true;
    }

    @Override
    public boolean wantsToPickUp(ItemStack stack) {
        for (int i = 0; i < storageCapacity(); i++) {
            ItemStack s = storage.getItem(i);
            // && binds tighter than ||, so this means an empty slot, or a matching stack that is
            // below its maximum size.
            if (s.isEmpty() || ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void pickUpItem(ItemEntity item) {
        // take plays the pickup animation for the count actually stored. Anything left over stays
        // on the ground in the same item entity.
        ItemStack rest = insert(item.getItem());
        take(item, item.getItem().getCount() - rest.getCount());
        if (rest.isEmpty()) item.discard();
        else item.setItem(rest);
    }

    // ---- work support ------------------------------------------------------

    /** Ticks to break the block with the tool, as a player would need. */
    public float breakTime(BlockPos pos, BlockState state, ItemStack tool) {
        float hardness = state.getDestroySpeed(level(), pos);
        boolean correct = !state.requiresCorrectToolForDrops() || tool.isCorrectToolForDrops(state);
        // Tool speed is clamped to at least 1. Hardness 2 with a correct tool of speed 4 gives
        // 2*30/4 = 15 ticks. A block needing a tool, struck bare-handed, gives 2*100/1 = 200.
        return hardness * (correct ? 30F : 100F) / Math.max(1F, tool.getDestroySpeed(state));
    }

    /** Breaks the block; its drops go into storage. */
    public void harvestBlock(BlockPos pos, ItemStack tool) {
        // Must only be called on the server; the cast fails on a client level.
        ServerLevel level = (ServerLevel) level();
        BlockState state = level.getBlockState(pos);
        // Drops are computed while the block and its block entity still exist. destroyBlock(false)
        // spawns no drops of its own, so these collected drops are the only ones.
        List<ItemStack> drops = Block.getDrops(state, level, pos, level.getBlockEntity(pos), this, tool);
        level.destroyBlock(pos, false, this);
        collect(drops);
    }

    /** Solid blocks that can be broken at all: not air, fluid or bedrock-like. */
    public static boolean breakable(Level level, BlockPos pos, BlockState state) {
        // Unbreakable blocks report a destroy speed of -1, which the >= 0 test excludes.
        return !state.isAir() && !state.liquid() && state.getDestroySpeed(level, pos) >= 0;
    }

    /** Lava on any side of the block. */
    public static boolean nearDangerousFluid(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            // Checks only the six direct neighbours, not the block itself.
            if (level.getFluidState(pos.relative(dir)).is(FluidTags.LAVA)) return true;
        }
        return false;
    }

    public void lookAtBlock(BlockPos pos) {
        // Adds 0.5 on each axis to look at the block's centre rather than its corner.
        getLookControl().setLookAt(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5);
    }

    /** Shows the WORK action for the given ticks. */
    public void working(int ticks) {
        startAction(AndroidAction.WORK, ticks);
    }

    /** Moves to a free spot with a floor within 3 blocks of the entity. */
    public void teleportNear(Entity entity) {
        BlockPos base = entity.blockPosition();
        // Up to ten random tries, within ±3 horizontally and ±1 vertically. If none has a floor
        // and room for the bounding box, the android stays where it is.
        for (int i = 0; i < 10; i++) {
            BlockPos p = base.offset(getRandom().nextIntBetweenInclusive(-3, 3),
                    getRandom().nextIntBetweenInclusive(-1, 1), getRandom().nextIntBetweenInclusive(-3, 3));
            boolean floor = !level().getBlockState(p.below()).getCollisionShape(level(), p.below()).isEmpty();
            // The bounding box is shifted to the candidate's centred position to test for
            // collisions before any teleport.
            if (floor && level().noCollision(this, getBoundingBox().move(
                    p.getX() + 0.5 - getX(), p.getY() - getY(), p.getZ() + 0.5 - getZ()))) {
                moveTo(p.getX() + 0.5, p.getY(), p.getZ() + 0.5, getYRot(), getXRot());
                // Stops the old path, which was planned from the previous position.
                getNavigation().stop();
                return;
            }
        }
    }

    public boolean canFight() {
        return isPowered() && hasBoard(BoardType.DEFENDER);
    }

    /** Never the owner, nor another android of the same owner. */
    @Override
    public boolean canAttack(LivingEntity target) {
        if (isOwnedBy(target)) return false;
        // Androids without an owner are not protected by this check from one another.
        if (target instanceof AndroidEntity other && ownerId != null && ownerId.equals(other.ownerId)) return false;
        return super.canAttack(target);
    }

    // ---- actions and emotions ----------------------------------------------

    public AndroidAction getAction() {
        return AndroidAction.byId(entityData.get(DATA_ACTION));
    }

    private void startAction(AndroidAction action, int ticks) {
        entityData.set(DATA_ACTION, action.ordinal());
        // serverTick counts this down and resets the action to NONE when it reaches zero.
        actionTicks = ticks;
    }

    public AndroidEmotion getEmotion() {
        return AndroidEmotion.byId(entityData.get(DATA_EMOTION));
    }

    public boolean isSittingPose() {
        return getCommand() == AndroidCommand.SIT;
    }

    /** After AndroidItem places it: the locked chip goes in and it waves hello. */
    public void onDeployed() {
        Item chip = variant.lockedChip();
        // A variant with no locked chip leaves the chip slot untouched.
        if (chip != null) equipment.setItem(SLOT_CHIP, new ItemStack(chip));
        // 40 ticks, two seconds at 20 ticks per second.
        startAction(AndroidAction.WAVE, 40);
    }

    // ---- ticking -----------------------------------------------------------

    @Override
    public void tick() {
        super.tick();
        // The server updates power, action and emotion before the animation states are chosen from
        // them. The client relies on the synced values instead.
        if (!level().isClientSide) serverTick();
        boolean powered = isPowered();
        AndroidAction action = getAction();
        // Several states can run at once; for example, sitAnim and workAnim can both play.
        offAnim.animateWhen(!powered, tickCount);
        sitAnim.animateWhen(powered && isSittingPose(), tickCount);
        idleAnim.animateWhen(powered && !isSittingPose() && action == AndroidAction.NONE, tickCount);
        workAnim.animateWhen(action == AndroidAction.WORK, tickCount);
        waveAnim.animateWhen(action == AndroidAction.WAVE, tickCount);
        tinkerAnim.animateWhen(action == AndroidAction.TINKER, tickCount);
        singAnim.animateWhen(action == AndroidAction.SING, tickCount);
        danceAnim.animateWhen(action == AndroidAction.DANCE, tickCount);
    }

    private void serverTick() {
        ItemStack battery = equipment.getItem(SLOT_BATTERY);
        boolean powered = isPowered();
        // One charge unit per tick. Because powered was read before the drain, the tick that
        // spends the last unit still counts as powered.
        if (powered) BatteryItem.setCharge(battery, BatteryItem.getCharge(battery) - 1);
        entityData.set(DATA_POWERED, powered);

        // The main hand holds the tool of the board the current command needs.
        AndroidCommand command = getCommand();
        // The tool is rebuilt from the board every tick and replaced only when it differs.
        // Removing the board or changing to a command without one clears the hand.
        ItemStack tool = command.board == null ? ItemStack.EMPTY : ExpansionBoardItem.toolFor(board(command.board));
        if (!ItemStack.matches(tool, getMainHandItem())) setItemSlot(EquipmentSlot.MAINHAND, tool);

        // Actions run out, and stop at once without power.
        if (actionTicks > 0 && (--actionTicks == 0 || !powered)) {
            actionTicks = 0;
            entityData.set(DATA_ACTION, AndroidAction.NONE.ordinal());
        }
        // Once eligible (idle, not working, no target, not moving), each tick has a 1-in-400
        // chance. That is about every 20 seconds on average.
        if (powered && getAction() == AndroidAction.NONE && !command.isWork() && getTarget() == null
                && getNavigation().isDone() && getRandom().nextInt(400) == 0) {
            idleAction();
        }

        if (shockedTicks > 0) shockedTicks--;
        AndroidAction action = getAction();
        // The first match wins: no power, then a target, then low charge, then a recent hit, then
        // a singing, dancing or waving action.
        AndroidEmotion emotion = !powered ? AndroidEmotion.SLEEP
                : getTarget() != null ? AndroidEmotion.ANGRY
                : isLowPower() ? AndroidEmotion.SAD
                : shockedTicks > 0 ? AndroidEmotion.SHOCKED
                : action == AndroidAction.SING || action == AndroidAction.DANCE || action == AndroidAction.WAVE
                ? AndroidEmotion.HAPPY : AndroidEmotion.NEUTRAL;
        entityData.set(DATA_EMOTION, emotion.ordinal());

        // Long-running commands keep the android's chunk loaded.
        ChunkPos chunk = command.keepsLoaded() ? chunkPosition() : null;
        // Objects.equals copes with null. The old chunk is released before the new one is forced,
        // so crossing a chunk border swaps them.
        if (!Objects.equals(chunk, forcedChunk)) {
            ServerLevel level = (ServerLevel) level();
            if (forcedChunk != null) level.setChunkForced(forcedChunk.x, forcedChunk.z, false);
            if (chunk != null) level.setChunkForced(chunk.x, chunk.z, true);
            forcedChunk = chunk;
        }
    }

    /** Miku and Teto sing or dance now and then; everyone else tinkers. */
    private void idleAction() {
        Personality personality = getPersonality();
        // Any other personality, including one with no chip, tinkers for 60 ticks.
        if (personality != Personality.MIKU && personality != Personality.TETO) {
            startAction(AndroidAction.TINKER, 60);
            return;
        }
        boolean sing = getRandom().nextBoolean();
        boolean miku = personality == Personality.MIKU;
        SoundEvent sound = sing
                ? (miku ? ModRegistry.SND_MIKU_SING : ModRegistry.SND_TETO_SING).get()
                : (miku ? ModRegistry.SND_MIKU_DANCE : ModRegistry.SND_TETO_DANCE).get();
        // Sing or dance is a coin toss, lasting 100 ticks with the matching personality's sound.
        startAction(sing ? AndroidAction.SING : AndroidAction.DANCE, 100);
        playSound(sound, 1F, 1F);
    }

    @Override
    public void remove(RemovalReason reason) {
        // forcedChunk is only set by serverTick, so this cast is reached only on the server. Every
        // removal, including packing into an item, releases the chunk.
        if (forcedChunk != null) ((ServerLevel) level()).setChunkForced(forcedChunk.x, forcedChunk.z, false);
        super.remove(reason);
    }

    /** An owned machine: it never despawns. */
    @Override
    public boolean removeWhenFarAway(double distance) {
        // Ignoring distance keeps the android from being despawned.
        return false;
    }

    // ---- interaction -------------------------------------------------------

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // The client reports SUCCESS for the arm swing, and all handling happens on the server.
        if (level().isClientSide) return InteractionResult.SUCCESS;
        // Non-owners get PASS, so their use falls through to normal item handling.
        if (!isOwnedBy(player)) return InteractionResult.PASS;
        ItemStack held = player.getItemInHand(hand);
        if (held.getItem() instanceof ControlTabletItem) {
            ControlTabletItem.toggleLink(held, this, player);
        } else if (player.isShiftKeyDown() && held.isEmpty()) {
            // The item is built before discard, while the entity's state can still be read.
            player.setItemInHand(hand, toItem());
            discard();
        } else if (held.is(ModRegistry.BRASS_PLATING.get()) && getHealth() < getMaxHealth()) {
            // A quarter of full health per plate, like iron on an iron golem.
            heal(getMaxHealth() / 4F);
            // Creative players keep their plate.
            if (!player.getAbilities().instabuild) held.shrink(1);
            playSound(SoundEvents.IRON_GOLEM_REPAIR, 1F, 1.4F);
        } else {
            // The cast is safe here because the client returned earlier.
            openMenuFor((ServerPlayer) player, false);
        }
        return InteractionResult.CONSUME;
    }

    /** This android's item, carrying its state under CUSTOM_DATA "Android" and its custom name. */
    private ItemStack toItem() {
        ItemStack stack = new ItemStack(variant.item());
        CompoundTag android = new CompoundTag();
        // Reuses the save format, including the superclass's mob data, so the item carries owner,
        // command, positions, equipment and storage.
        addAdditionalSaveData(android);
        android.putFloat("Health", getHealth());
        CompoundTag data = new CompoundTag();
        data.put("Android", android);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
        if (hasCustomName()) stack.set(DataComponents.CUSTOM_NAME, getCustomName());
        return stack;
    }

    /** Opens the android menu; a remote one (from the tablet) is read-only. */
    public void openMenuFor(ServerPlayer player, boolean remote) {
        // An anonymous provider, so the menu title follows getName, which includes any custom
        // name.
        player.openMenu(new MenuProvider() {
            @Override
            public Component getDisplayName() {
                return getName();
            }

            @Override
            public AbstractContainerMenu createMenu(int id, Inventory inventory, Player p) {
                return new AndroidMenu(id, inventory, AndroidEntity.this, remote);
            }
        }, buf -> AndroidView.of(this, remote).write(buf));
    }

    // ---- life --------------------------------------------------------------

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // For example, a resistance of 0.25 turns 8 damage into 6 before vanilla armour and
        // invulnerability rules run.
        return super.hurt(source, amount * (1F - resistance()));
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        // Runs only once damage has passed the vanilla checks, so blocked or ignored hits do not
        // shock the android.
        shockedTicks = 20;
        super.actuallyHurt(source, amount);
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {
        // The hand tool only mirrors a board, so it is never dropped.
        for (ItemStack stack : equipment.getItems()) spawnAtLocation(stack);
        // Every one of the 36 slots is visited, including those beyond storageCapacity. Empty
        // stacks spawn nothing.
        for (ItemStack stack : storage.getItems()) spawnAtLocation(stack);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Null means no ambient sound, so an unpowered android is silent.
        if (!isPowered()) return null;
        return switch (getPersonality()) {
            case EVA -> ModRegistry.SND_EVA_AMBIENT.get();
            case MIKU -> ModRegistry.SND_MIKU_AMBIENT.get();
            case TETO -> ModRegistry.SND_TETO_AMBIENT.get();
            default -> ModRegistry.SND_BEEP.get();
        };
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return getPersonality() == Personality.EVA ? ModRegistry.SND_EVA_HURT.get() : ModRegistry.SND_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return ModRegistry.SND_DEATH.get();
    }

    // ---- saving ------------------------------------------------------------

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Written only when set; readAdditionalSaveData keeps the current owner when the key is
        // missing.
        if (ownerId != null) tag.putUUID("Owner", ownerId);
        tag.putInt("Command", getCommand().ordinal());
        tag.putBoolean("ReturnHome", returnHome);
        putPos(tag, "Home", home);
        putPos(tag, "Farm", farm);
        putPos(tag, "Guard", guardPos);
        putPos(tag, "WorkOrigin", workOrigin);
        // Saved by slot index, so the layout survives reloads and packing into the item.
        tag.put("Equipment", ContainerHelper.saveAllItems(new CompoundTag(), equipment.getItems(), registryAccess()));
        tag.put("Storage", ContainerHelper.saveAllItems(new CompoundTag(), storage.getItems(), registryAccess()));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.hasUUID("Owner")) ownerId = tag.getUUID("Owner");
        // The stored int goes through byId and is written back as that command's ordinal.
        entityData.set(DATA_COMMAND, AndroidCommand.byId(tag.getInt("Command")).ordinal());
        // Missing keys read as false or zero, so an older save has returnHome off.
        returnHome = tag.getBoolean("ReturnHome");
        home = getPos(tag, "Home");
        farm = getPos(tag, "Farm");
        guardPos = getPos(tag, "Guard");
        workOrigin = getPos(tag, "WorkOrigin");
        // getCompound returns an empty tag when the key is missing, so nothing is loaded for that
        // container.
        ContainerHelper.loadAllItems(tag.getCompound("Equipment"), equipment.getItems(), registryAccess());
        ContainerHelper.loadAllItems(tag.getCompound("Storage"), storage.getItems(), registryAccess());
    }

    private static void putPos(CompoundTag tag, String key, BlockPos pos) {
        // Null positions are skipped, so getPos reads them back as null.
        if (pos != null) tag.putLong(key, pos.asLong());
    }

    private static BlockPos getPos(CompoundTag tag, String key) {
        return tag.contains(key) ? BlockPos.of(tag.getLong(key)) : null;
    }
}
