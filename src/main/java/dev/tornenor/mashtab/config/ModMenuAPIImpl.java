/*
 * Builds the Cloth Config screen that Mod Menu opens, with one general category of float fields
 * and a reset toggle bound to the MashtabConfig instance. Edits reach the instance only through
 * the save consumers when the user saves, and the saving runnable writes the file.
 */
package dev.tornenor.mashtab.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;

public class ModMenuAPIImpl implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> {
			// Reloads from disk each time the screen opens, so fields show the file's values and
			// unsaved in-memory state is dropped.
			MashtabConfig.load();

			ConfigBuilder builder = ConfigBuilder.create()
					.setParentScreen(parent)
					.setTitle(class_2561.method_43471("title.mashtab.config"));

			ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("category.mashtab.general"));

			ConfigEntryBuilder entryBuilder = builder.entryBuilder();

			// The screen's min and max only limit what can be entered; the save consumers assign
			// fields directly, without the clamping the change methods apply.
			general.addEntry(entryBuilder.startFloatField(class_2561.method_43471("option.mashtab.global_scale"), MashtabConfig.getInstance().globalScale)
					.setDefaultValue(1.0f)
					.setMin(0.1f)
					.setMax(10.0f)
					.setTooltip(class_2561.method_43471("option.mashtab.global_scale.tooltip"))
					.setSaveConsumer(newValue -> MashtabConfig.getInstance().globalScale = newValue)
					.build());

			general.addEntry(entryBuilder.startFloatField(class_2561.method_43471("option.mashtab.scale_step"), MashtabConfig.getInstance().scaleStep)
					.setDefaultValue(0.25f)
					.setMin(0.05f)
					.setMax(1.0f)
					.setTooltip(class_2561.method_43471("option.mashtab.scale_step.tooltip"))
					.setSaveConsumer(newValue -> MashtabConfig.getInstance().scaleStep = newValue)
					.build());

			general.addEntry(entryBuilder.startFloatField(class_2561.method_43471("option.mashtab.min_scale"), MashtabConfig.getInstance().minScale)
					.setDefaultValue(0.1f)
					.setMin(0.01f)
					.setMax(1.0f)
					.setTooltip(class_2561.method_43471("option.mashtab.min_scale.tooltip"))
					.setSaveConsumer(newValue -> MashtabConfig.getInstance().minScale = newValue)
					.build());

			general.addEntry(entryBuilder.startFloatField(class_2561.method_43471("option.mashtab.max_scale"), MashtabConfig.getInstance().maxScale)
					.setDefaultValue(10.0f)
					.setMin(1.0f)
					.setMax(20.0f)
					.setTooltip(class_2561.method_43471("option.mashtab.max_scale.tooltip"))
					.setSaveConsumer(newValue -> MashtabConfig.getInstance().maxScale = newValue)
					.build());

			// The toggle always opens off, so scales are cleared only when it is switched on and
			// saved; resetAllScales also saves by itself.
			general.addEntry(entryBuilder.startBooleanToggle(class_2561.method_43471("option.mashtab.reset_scales"), false)
					.setDefaultValue(false)
					.setTooltip(class_2561.method_43471("option.mashtab.reset_scales.tooltip"))
					.setSaveConsumer(newValue -> {
						if (newValue) {
							MashtabConfig.getInstance().resetAllScales();
						}
					})
					.build());

			// Writes whatever the save consumers assigned to the instance.
			builder.setSavingRunnable(MashtabConfig::save);

			return builder.build();
		};
	}
}
