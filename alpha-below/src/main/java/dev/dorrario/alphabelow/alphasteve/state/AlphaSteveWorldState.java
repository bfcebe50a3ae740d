/*
 * Keeps per-world saved data for the Alpha Steve feature: a data object per player UUID, three
 * cooldown maps and a queue of pending mining reveals. get either loads the stored copy through
 * fromNbt or builds an empty one, and callers then read and change it in place. Each cooldown
 * holds the absolute world tick at which it ends, so checks need only the current tick. Reveals go
 * in at the tail and are taken from the head once due. Players and cooldowns round-trip through
 * the compound lists below, while the reveal queue lives only in memory.
 */
package dev.dorrario.alphabelow.alphasteve.state;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public final class AlphaSteveWorldState extends class_18 {
	/**
	 * Storage key in the world's saved data; a different value makes get start from a fresh, empty
	 * state instead of loading existing data.
	 */
	public static final String DATA_KEY = "alpha_below_alpha_steve";

	private final Map<UUID, AlphaStevePlayerData> players = new HashMap<>();
	/**
	 * Region key to the world tick at which that region's cooldown ends; the lore and chat maps
	 * below use the same expiry-tick scheme.
	 */
	private final Map<Long, Long> regionCooldowns = new HashMap<>();
	private final Map<Long, Long> loreRegionCooldowns = new HashMap<>();
	private final Map<UUID, Long> chatEchoCooldowns = new HashMap<>();
	/**
	 * Order of insertion matters, since collection only ever removes from the head.
	 */
	private final Deque<PendingMiningReveal> pendingMiningReveals = new ArrayDeque<>();

	public static AlphaSteveWorldState get(class_3218 world) {
		// The loader runs only when stored data exists under DATA_KEY; otherwise the no-argument
		// constructor supplies an empty state.
		return world.method_17983().method_17924(AlphaSteveWorldState::fromNbt, AlphaSteveWorldState::new, DATA_KEY);
	}

	private static AlphaSteveWorldState fromNbt(class_2487 nbt) {
		AlphaSteveWorldState state = new AlphaSteveWorldState();
		state.readNbt(nbt);
		return state;
	}

	public AlphaStevePlayerData getOrCreate(UUID playerId) {
		// Creates and stores an empty record on first access, so callers never receive null.
		return this.players.computeIfAbsent(playerId, id -> new AlphaStevePlayerData());
	}

	public boolean isRegionOnCooldown(long regionKey, long worldTick) {
		Long expires = this.regionCooldowns.get(regionKey);
		// The expiry tick itself is already free: with an expiry of 1200, tick 1199 is on cooldown
		// and tick 1200 is not.
		return expires != null && worldTick < expires;
	}

	public void setRegionCooldown(long regionKey, long expiresAt) {
		this.regionCooldowns.put(regionKey, expiresAt);
	}

	public boolean isLoreRegionOnCooldown(long regionKey, long worldTick) {
		Long expires = this.loreRegionCooldowns.get(regionKey);
		return expires != null && worldTick < expires;
	}

	public void setLoreRegionCooldown(long regionKey, long expiresAt) {
		this.loreRegionCooldowns.put(regionKey, expiresAt);
	}

	public boolean isChatEchoOnCooldown(UUID playerId, long worldTick) {
		Long expires = this.chatEchoCooldowns.get(playerId);
		return expires != null && worldTick < expires;
	}

	public void setChatEchoCooldown(UUID playerId, long expiresAt) {
		this.chatEchoCooldowns.put(playerId, expiresAt);
	}

	/**
	 * Removes exactly the entries the checks above already report as expired (tick at or past
	 * expiry), so pruning never changes a check result and only keeps the maps from growing.
	 */
	public void pruneCooldowns(long worldTick) {
		this.regionCooldowns.entrySet().removeIf(entry -> worldTick >= entry.getValue());
		this.loreRegionCooldowns.entrySet().removeIf(entry -> worldTick >= entry.getValue());
		this.chatEchoCooldowns.entrySet().removeIf(entry -> worldTick >= entry.getValue());
	}

	public void queuePendingMiningReveal(PendingMiningReveal pendingReveal) {
		this.pendingMiningReveals.addLast(pendingReveal);
	}

	public Deque<PendingMiningReveal> collectDuePendingMiningReveals(long worldTick) {
		Deque<PendingMiningReveal> due = new ArrayDeque<>();
		// Stops at the first entry that is not yet due, even if later entries are, so reveals are
		// released strictly in queue order; returns an empty deque when the head is not due.
		while (!this.pendingMiningReveals.isEmpty() && this.pendingMiningReveals.peekFirst().dueTick() <= worldTick) {
			due.addLast(this.pendingMiningReveals.removeFirst());
		}

		return due;
	}

	private void readNbt(class_2487 nbt) {
		// Clearing first makes a load replace the contents rather than merge with them; the reveal
		// queue is emptied too and nothing refills it here.
		this.players.clear();
		this.regionCooldowns.clear();
		this.loreRegionCooldowns.clear();
		this.chatEchoCooldowns.clear();
		this.pendingMiningReveals.clear();
		// Reads a list whose elements are compounds (tag type 10); each entry pairs a UUID under
		// "Id" with the player's own compound under "Data".
		class_2499 playerList = nbt.method_10554("Players", 10);
		for (int i = 0; i < playerList.size(); i++) {
			class_2487 entry = playerList.method_10602(i);
			AlphaStevePlayerData data = new AlphaStevePlayerData();
			data.readNbt(entry.method_10562("Data"));
			this.players.put(entry.method_25926("Id"), data);
		}

		class_2499 cooldownList = nbt.method_10554("RegionCooldowns", 10);
		for (int i = 0; i < cooldownList.size(); i++) {
			class_2487 entry = cooldownList.method_10602(i);
			this.regionCooldowns.put(entry.method_10537("Key"), entry.method_10537("ExpiresAt"));
		}

		class_2499 loreCooldownList = nbt.method_10554("LoreRegionCooldowns", 10);
		for (int i = 0; i < loreCooldownList.size(); i++) {
			class_2487 entry = loreCooldownList.method_10602(i);
			this.loreRegionCooldowns.put(entry.method_10537("Key"), entry.method_10537("ExpiresAt"));
		}

		class_2499 chatCooldownList = nbt.method_10554("ChatEchoCooldowns", 10);
		for (int i = 0; i < chatCooldownList.size(); i++) {
			class_2487 entry = chatCooldownList.method_10602(i);
			this.chatEchoCooldowns.put(entry.method_25926("Player"), entry.method_10537("ExpiresAt"));
		}

	}

	/**
	 * Writes players and the three cooldown maps as lists of small compounds, mirroring the keys
	 * readNbt expects; the pending reveal queue is not written.
	 */
	public class_2487 method_75(class_2487 nbt) {
		class_2499 playerList = new class_2499();
		for (Map.Entry<UUID, AlphaStevePlayerData> entry : this.players.entrySet()) {
			class_2487 row = new class_2487();
			row.method_25927("Id", entry.getKey());
			row.method_10566("Data", entry.getValue().writeNbt());
			playerList.add(row);
		}

		nbt.method_10566("Players", playerList);

		class_2499 cooldownList = new class_2499();
		for (Map.Entry<Long, Long> entry : this.regionCooldowns.entrySet()) {
			class_2487 row = new class_2487();
			row.method_10544("Key", entry.getKey());
			row.method_10544("ExpiresAt", entry.getValue());
			cooldownList.add(row);
		}

		nbt.method_10566("RegionCooldowns", cooldownList);

		class_2499 loreCooldownList = new class_2499();
		for (Map.Entry<Long, Long> entry : this.loreRegionCooldowns.entrySet()) {
			class_2487 row = new class_2487();
			row.method_10544("Key", entry.getKey());
			row.method_10544("ExpiresAt", entry.getValue());
			loreCooldownList.add(row);
		}

		nbt.method_10566("LoreRegionCooldowns", loreCooldownList);

		class_2499 chatCooldownList = new class_2499();
		for (Map.Entry<UUID, Long> entry : this.chatEchoCooldowns.entrySet()) {
			class_2487 row = new class_2487();
			row.method_25927("Player", entry.getKey());
			row.method_10544("ExpiresAt", entry.getValue());
			chatCooldownList.add(row);
		}

		nbt.method_10566("ChatEchoCooldowns", chatCooldownList);

		return nbt;
	}

	/**
	 * A reveal scheduled for dueTick, carrying what is needed to act on it later: the player, the
	 * broken block, the player's facing, the player's feet height and the region.
	 */
	public record PendingMiningReveal(
		UUID playerId,
		class_2338 brokenWallBlock,
		class_2350 facingDirection,
		int playerFeetY,
		long regionKey,
		long dueTick
	) {}
}
