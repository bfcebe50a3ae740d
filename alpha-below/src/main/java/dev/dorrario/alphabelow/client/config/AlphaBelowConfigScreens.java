/*
 * Builds the mod's settings screen with Cloth Config around the single shared AlphaBelowConfig
 * object. createConfigScreen reads each setting's current value to seed a widget. It gives each
 * widget a save consumer that writes the edited value back into that same object, clamping numeric
 * values on the way in. Widgets are split into a general tab and a horror tab, and a saving
 * runnable persists the config by calling save(). The caller supplies the screen to return to and
 * shows the screen that is returned.
 */
package dev.dorrario.alphabelow.client.config;

import dev.dorrario.alphabelow.config.AlphaBelowConfig;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Cloth Config-based config screens for Alpha Below.
 */
public final class AlphaBelowConfigScreens {

	/**
	 * No instances; the class only offers the static factory below.
	 */
	private AlphaBelowConfigScreens() {}

	/**
	 * Create the Cloth Config screen for Alpha Below settings.
	 */
	public static class_437 createConfigScreen(class_437 parent) {
		// Fetched once per screen, and every save consumer below captures this reference. The
		// saving runnable calls getInstance() again, so edits reach save() only when both calls
		// give the same object.
		AlphaBelowConfig config = AlphaBelowConfig.getInstance();

		// The parent is the screen shown again when this one closes; titles and labels throughout
		// are translation keys, not literal text.
		ConfigBuilder builder = ConfigBuilder.create()
			.setParentScreen(parent)
			.setTitle(class_2561.method_43471("alpha_below.config.title"))
			.setSavingRunnable(() -> AlphaBelowConfig.getInstance().save());

		// One entry builder serves both categories; entries show up in the order they are added.
		ConfigEntryBuilder entryBuilder = builder.entryBuilder();

		// --- General category ---
		ConfigCategory general = builder.getOrCreateCategory(
			class_2561.method_43471("alpha_below.config.category.general"));

		// Each toggle pairs the field's current value with a reset default. The default is a
		// literal here, so changing the config's own initial value does not change what the reset
		// button restores.
		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.structures_enabled"), config.structuresEnabled)
			.setDefaultValue(true)
			.setTooltip(class_2561.method_43471("alpha_below.config.structures_enabled.tooltip"))
			.setSaveConsumer(v -> config.structuresEnabled = v)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.voyager_enabled"), config.voyagerEnabled)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.voyager_enabled.tooltip"))
			.setSaveConsumer(v -> config.voyagerEnabled = v)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.bedrock_ceiling_enabled"), config.bedrockCeilingEnabled)
			.setDefaultValue(true)
			.setTooltip(class_2561.method_43471("alpha_below.config.bedrock_ceiling_enabled.tooltip"))
			.setSaveConsumer(v -> config.bedrockCeilingEnabled = v)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.day_night_cycle_enabled"), config.dayNightCycleEnabled)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.day_night_cycle_enabled.tooltip"))
			.setSaveConsumer(v -> config.dayNightCycleEnabled = v)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.two_char_enabled"), config.twoCharEnabled)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.two_char_enabled.tooltip"))
			.setSaveConsumer(v -> config.twoCharEnabled = v)
			.build());

		// Unlike the literal defaults elsewhere, this entry takes its default and bounds from
		// AlphaBelowConfig constants. The save consumer also passes the value through
		// clampFarLandsDistance, so the stored value is corrected even if it got past the field
		// bounds.
		general.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.far_lands_distance"), config.farLandsDistance)
			.setDefaultValue(AlphaBelowConfig.DEFAULT_FAR_LANDS_DISTANCE)
			.setMin(AlphaBelowConfig.MIN_FAR_LANDS_DISTANCE).setMax(AlphaBelowConfig.MAX_FAR_LANDS_DISTANCE)
			.setTooltip(class_2561.method_43471("alpha_below.config.far_lands_distance.tooltip"))
			.setSaveConsumer(v -> config.farLandsDistance = AlphaBelowConfig.clampFarLandsDistance(v))
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.alpha_version_watermark"), config.alphaVersionWatermark)
			.setDefaultValue(true)
			.setTooltip(class_2561.method_43471("alpha_below.config.alpha_version_watermark.tooltip"))
			.setSaveConsumer(v -> config.alphaVersionWatermark = v)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.alpha_gameplay_mechanics"), config.alphaGameplayMechanics)
			.setDefaultValue(true)
			.setTooltip(class_2561.method_43471("alpha_below.config.alpha_gameplay_mechanics.tooltip"))
			.setSaveConsumer(v -> config.alphaGameplayMechanics = v)
			.build());

		// Defaults to off, as does the roaming toggle below, unlike the structure and watermark
		// toggles above, which default to on.
		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.allow_mob_spawning"), config.allowMobSpawning)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.allow_mob_spawning.tooltip"))
			.setSaveConsumer(v -> config.allowMobSpawning = v)
			.build());

		general.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.allow_entity_roaming"), config.allowEntityRoaming)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.allow_entity_roaming.tooltip"))
			.setSaveConsumer(v -> config.allowEntityRoaming = v)
			.build());

		// --- Horror category ---
		ConfigCategory horror = builder.getOrCreateCategory(
			class_2561.method_43471("alpha_below.config.category.horror"));

		// Horror settings form a second tab; getOrCreateCategory creates it on first use of this
		// key.
		horror.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.horror_mode"), config.horrorMode)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.horror_mode.tooltip"))
			.setSaveConsumer(v -> config.horrorMode = v)
			.build());

		horror.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.horror_structures"), config.horrorStructures)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.horror_structures.tooltip"))
			.setSaveConsumer(v -> config.horrorStructures = v)
			.build());

		horror.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.false_presence"), config.falsePresence)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.false_presence.tooltip"))
			.setSaveConsumer(v -> config.falsePresence = v)
			.build());

		horror.addEntry(entryBuilder.startBooleanToggle(
				class_2561.method_43471("alpha_below.config.silence_zones"), config.silenceZones)
			.setDefaultValue(false)
			.setTooltip(class_2561.method_43471("alpha_below.config.silence_zones.tooltip"))
			.setSaveConsumer(v -> config.silenceZones = v)
			.build());

		// Ticks run at 20 per second, so the 900 default is 45 seconds and the floor of 20 is one
		// second. There is no upper bound, and Math.max(20, v) repeats the floor when storing, so
		// a typed 5 is stored as 20.
		horror.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.fp_min_revisit_ticks"), config.fpMinRevisitTicks)
			.setDefaultValue(900)
			.setMin(20)
			.setTooltip(class_2561.method_43471("alpha_below.config.fp_min_revisit_ticks.tooltip"))
			.setSaveConsumer(v -> config.fpMinRevisitTicks = Math.max(20, v))
			.build());

		// The 1500 default is 75 seconds, with the same one-second floor and no ceiling.
		horror.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.fp_global_cooldown_ticks"), config.fpGlobalCooldownTicks)
			.setDefaultValue(1500)
			.setMin(20)
			.setTooltip(class_2561.method_43471("alpha_below.config.fp_global_cooldown_ticks.tooltip"))
			.setSaveConsumer(v -> config.fpGlobalCooldownTicks = Math.max(20, v))
			.build());

		// The 1800 default is 90 seconds, and the stored value is again floored at 20.
		horror.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.fp_player_cooldown_ticks"), config.fpPlayerCooldownTicks)
			.setDefaultValue(1800)
			.setMin(20)
			.setTooltip(class_2561.method_43471("alpha_below.config.fp_player_cooldown_ticks.tooltip"))
			.setSaveConsumer(v -> config.fpPlayerCooldownTicks = Math.max(20, v))
			.build());

		// The chance is held to 0.0 through 1.0 twice, by the field bounds and by the consumer.
		// For example, 1.5 becomes min(1.0, 1.5) = 1.0 and -0.2 becomes max(0.0, -0.2) = 0.0.
		horror.addEntry(entryBuilder.startDoubleField(
				class_2561.method_43471("alpha_below.config.fp_base_chance"), config.fpBaseChance)
			.setDefaultValue(0.12)
			.setMin(0.0)
			.setMax(1.0)
			.setTooltip(class_2561.method_43471("alpha_below.config.fp_base_chance.tooltip"))
			.setSaveConsumer(v -> config.fpBaseChance = Math.max(0.0, Math.min(1.0, v)))
			.build());

		// Zero is allowed and kept, and negative input is stored as 0; there is no upper limit.
		horror.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.fp_max_events_per_session"), config.fpMaxEventsPerSession)
			.setDefaultValue(5)
			.setMin(0)
			.setTooltip(class_2561.method_43471("alpha_below.config.fp_max_events_per_session.tooltip"))
			.setSaveConsumer(v -> config.fpMaxEventsPerSession = Math.max(0, v))
			.build());

		// The 400 default is 20 seconds; negatives are stored as 0.
		horror.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.fp_min_ticks_in_dimension"), config.fpMinTicksInDimension)
			.setDefaultValue(400)
			.setMin(0)
			.setTooltip(class_2561.method_43471("alpha_below.config.fp_min_ticks_in_dimension.tooltip"))
			.setSaveConsumer(v -> config.fpMinTicksInDimension = Math.max(0, v))
			.build());

		// Each defect bound is clamped to 0 through 10 on its own, so a typed 12 is stored as 10.
		// The minimum and maximum are not compared with each other on this screen.
		horror.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.anh_min_defects"), config.anhMinDefects)
			.setDefaultValue(1)
			.setMin(0).setMax(10)
			.setTooltip(class_2561.method_43471("alpha_below.config.anh_min_defects.tooltip"))
			.setSaveConsumer(v -> config.anhMinDefects = Math.max(0, Math.min(10, v)))
			.build());

		// Uses the same 0 through 10 clamp as the minimum above, with a default of 3.
		horror.addEntry(entryBuilder.startIntField(
				class_2561.method_43471("alpha_below.config.anh_max_defects"), config.anhMaxDefects)
			.setDefaultValue(3)
			.setMin(0).setMax(10)
			.setTooltip(class_2561.method_43471("alpha_below.config.anh_max_defects.tooltip"))
			.setSaveConsumer(v -> config.anhMaxDefects = Math.max(0, Math.min(10, v)))
			.build());

		// The save consumers and the saving runnable run only when the user saves on the built
		// screen; until then the config object keeps its old values.
		return builder.build();
	}
}
