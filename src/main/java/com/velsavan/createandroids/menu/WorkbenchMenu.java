/*
 * Runs a 3x3 crafting menu that matches its grid against the mod's workbench recipe type on the
 * server and shows the assembled item in one result slot. Each grid change reaches slotsChanged,
 * which looks up a recipe, stores the output in the result container and pushes it to the client.
 * Taking from the result slot, by click or shift-click, goes through the inner result slot class:
 * it fires crafted callbacks, consumes one item per occupied grid cell, places recipe remainders
 * and then recomputes the result. Closing the menu gives the grid contents back to the player.
 */
package com.velsavan.createandroids.menu;

import com.velsavan.createandroids.ModRegistry;
import com.velsavan.createandroids.recipe.WorkbenchRecipe;

import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.game.ClientboundContainerSetSlotPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;

/**
 * Small android crafting station (3x3) backed by the workbench recipe type.
 */
public class WorkbenchMenu extends AbstractContainerMenu {

    /**
     * Menu slot indices: the result is 0, the grid is 1..9 and the player inventory starts at 10.
     * Each END bound is exclusive, as moveItemStackTo expects, so GRID_END and INV_START are the
     * same value.
     */
    private static final int RESULT_SLOT = 0;
    private static final int GRID_START = 1;
    private static final int GRID_END = 10;
    private static final int INV_START = 10;
    private static final int INV_END = 46;

    private final ContainerLevelAccess access;
    private final Player player;
    /**
     * The grid is given this menu as its owner so that edits to it call back into slotsChanged.
     */
    private final CraftingContainer grid = new TransientCraftingContainer(this, 3, 3);
    private final ResultContainer result = new ResultContainer();

    /** Client-side factory from the network buffer (the buffer is unused). */
    public WorkbenchMenu(final int id, final Inventory inventory, final RegistryFriendlyByteBuf buffer) {
        // ContainerLevelAccess.NULL never runs execute callbacks, so on the client no recipe
        // lookup or grid clearing happens.
        this(id, inventory, ContainerLevelAccess.NULL);
    }

    public WorkbenchMenu(final int id, final Inventory inventory, final ContainerLevelAccess access) {
        super(ModRegistry.WORKBENCH_MENU.get(), id);
        this.access = access;
        this.player = inventory.player;
        // The result slot is added first so its menu index is RESULT_SLOT. Grid slots follow in
        // row-major order (container index col + row * 3), which gives them menu indices 1..9.
        addSlot(new WorkbenchResultSlot(result, 0, 124, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                addSlot(new Slot(grid, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        // Added last, so the player's slots begin at INV_START.
        MenuUtil.addPlayerInventory(this::addSlot, inventory, 8, 84);
    }

    @Override
    public void slotsChanged(final Container container) {
        // Work happens only with a real level access and a server player. If no recipe matches,
        // assembled stays EMPTY, which clears the result slot.
        this.access.execute((level, pos) -> {
            if (!(this.player instanceof ServerPlayer serverPlayer)) {
                return;
            }
            final CraftingInput input = this.grid.asCraftInput();
            ItemStack assembled = ItemStack.EMPTY;
            final Optional<RecipeHolder<WorkbenchRecipe>> recipe = level.getRecipeManager()
                    .getRecipeFor(ModRegistry.WORKBENCH_RECIPE.get(), input, level);
            if (recipe.isPresent()) {
                assembled = recipe.get().value().assemble(input, level.registryAccess());
            }
            this.result.setItem(0, assembled);
            // setRemoteSlot records what the client will hold, so the normal broadcast does not
            // resend it. The packet, carrying a fresh state id, delivers the result at once.
            setRemoteSlot(RESULT_SLOT, assembled);
            serverPlayer.connection.send(new ClientboundContainerSetSlotPacket(
                    this.containerId, incrementStateId(), RESULT_SLOT, assembled));
        });
    }

    @Override
    public void removed(final Player player) {
        super.removed(player);
        // clearContainer returns the grid items to the player. On the client the NULL access skips
        // this.
        this.access.execute((level, pos) -> clearContainer(player, this.grid));
    }

    @Override
    public boolean stillValid(final Player player) {
        return stillValid(this.access, player, ModRegistry.WORKBENCH.get());
    }

    @Override
    public boolean canTakeItemForPickAll(final ItemStack carried, final Slot slot) {
        // Leaves the result slot out of the double-click gather, so gathering never crafts.
        return slot.container != this.result && super.canTakeItemForPickAll(carried, slot);
    }

    @Override
    public ItemStack quickMoveStack(final Player player, final int index) {
        // Returns a copy of the slot's stack before the move, or EMPTY when nothing could be
        // moved.
        ItemStack returned = ItemStack.EMPTY;
        final Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            final ItemStack stack = slot.getItem();
            returned = stack.copy();
            if (index == RESULT_SLOT) {
                // Runs the item's crafted hook before the stack is moved. Through the access this
                // happens only on the server.
                this.access.execute((level, pos) -> stack.getItem().onCraftedBy(stack, level, player));
                // The crafted result fills the inventory range starting from its last slot and
                // working backward.
                if (!moveItemStackTo(stack, INV_START, INV_END, true)) {
                    return ItemStack.EMPTY;
                }
                if (slot instanceof WorkbenchResultSlot resultSlot) {
                    // Counts how many result items were actually moved. For example, with a result
                    // of 4 and room for 3, 3 is added to removeCount and the crafted callbacks
                    // fire.
                    resultSlot.quickCrafted(stack, returned.getCount() - stack.getCount());
                }
            } else if (index >= INV_START) {
                // Inventory stacks go into the grid. Stacks from grid slots take the branch below
                // and go back to the inventory.
                if (!moveItemStackTo(stack, GRID_START, GRID_END, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!moveItemStackTo(stack, INV_START, INV_END, false)) {
                return ItemStack.EMPTY;
            }
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
            // Nothing moved, so the caller is told to stop.
            if (stack.getCount() == returned.getCount()) {
                return ItemStack.EMPTY;
            }
            // For the result slot this consumes ingredients and recomputes the result.
            slot.onTake(player, stack);
            // Whatever of the crafted result did not fit into the inventory is dropped.
            if (index == RESULT_SLOT) {
                player.drop(stack, false);
            }
        }
        return returned;
    }

    /** Result slot that consumes the grid's ingredients and places remainder items on pickup. */
    private class WorkbenchResultSlot extends Slot {
        /**
         * Items taken since the last crafted callback. checkTakeAchievements uses this count and
         * then resets it.
         */
        private int removeCount;

        WorkbenchResultSlot(final Container container, final int slot, final int x, final int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean mayPlace(final ItemStack stack) {
            return false;
        }

        @Override
        public ItemStack remove(final int amount) {
            if (hasItem()) {
                // Counts only what the slot holds: asking for 64 from a stack of 4 adds 4.
                this.removeCount += Math.min(amount, getItem().getCount());
            }
            return super.remove(amount);
        }

        void quickCrafted(final ItemStack stack, final int amount) {
            this.removeCount += amount;
            checkTakeAchievements(stack);
        }

        @Override
        protected void checkTakeAchievements(final ItemStack stack) {
            // The crafted callback fires only when something was counted. The counter is reset
            // either way.
            if (this.removeCount > 0) {
                stack.onCraftedBy(WorkbenchMenu.this.player.level(), WorkbenchMenu.this.player, this.removeCount);
            }
            this.removeCount = 0;
        }

        @Override
        public void onTake(final Player player, final ItemStack stack) {
            checkTakeAchievements(stack);
            // The positioned input trims empty rows and columns, and left and top give its offset
            // in the grid. Example: a 2x2 input at left 1, top 1 maps input cell (0,1) to grid
            // slot 0+1+(1+1)*3 = 7.
            final CraftingInput.Positioned positioned = WorkbenchMenu.this.grid.asPositionedCraftInput();
            final CraftingInput input = positioned.input();
            final Level level = player.level();

            // The recipe is matched again against the current grid. With no match, the list holds
            // only empty stacks, so ingredients are still consumed but nothing is left behind.
            final NonNullList<ItemStack> remaining = level.getRecipeManager()
                    .getRecipeFor(ModRegistry.WORKBENCH_RECIPE.get(), input, level)
                    .map(recipe -> recipe.value().getRemainingItems(input))
                    .orElseGet(() -> NonNullList.withSize(input.size(), ItemStack.EMPTY));
            final int left = positioned.left();
            final int top = positioned.top();
            for (int y = 0; y < input.height(); y++) {
                for (int x = 0; x < input.width(); x++) {
                    final int slotIndex = x + left + (y + top) * WorkbenchMenu.this.grid.getWidth();
                    ItemStack current = WorkbenchMenu.this.grid.getItem(slotIndex);
                    final ItemStack remainder = remaining.get(x + y * input.width());
                    if (!current.isEmpty()) {
                        // Consumes exactly one item from each occupied cell.
                        WorkbenchMenu.this.grid.removeItem(slotIndex, 1);
                        current = WorkbenchMenu.this.grid.getItem(slotIndex);
                    }
                    // A remainder goes into an emptied cell, or merges with a matching stack (1
                    // bucket onto 2 buckets gives 3). Otherwise it goes to the inventory, or is
                    // dropped if the inventory has no room.
                    if (!remainder.isEmpty()) {
                        if (current.isEmpty()) {
                            WorkbenchMenu.this.grid.setItem(slotIndex, remainder);
                        } else if (ItemStack.isSameItemSameComponents(current, remainder)) {
                            remainder.grow(current.getCount());
                            WorkbenchMenu.this.grid.setItem(slotIndex, remainder);
                        } else if (!player.getInventory().add(remainder)) {
                            player.drop(remainder, false);
                        }
                    }
                }
            }
            level.playSound(null, player.blockPosition(), SoundEvents.SMITHING_TABLE_USE,
                    SoundSource.BLOCKS, 0.6F, 1.2F);
            // Recomputes the result from what remains in the grid.
            WorkbenchMenu.this.slotsChanged(WorkbenchMenu.this.grid);
        }
    }
}
