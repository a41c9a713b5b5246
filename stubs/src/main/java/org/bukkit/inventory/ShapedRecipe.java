/* Stand-in for the Bukkit server API (see README): a crafting recipe with a shape. */
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;

/**
 * Unlike Bukkit, this stub checks neither the shape's rows nor whether an ingredient key appears
 * in the shape.
 */
public class ShapedRecipe {
	private final ItemStack result;
	private String[] shape;
	private final Map<Character, Material> ingredients = new LinkedHashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape.clone();
		return this;
	}

	public ShapedRecipe setIngredient(char key, Material ingredient) {
		ingredients.put(key, ingredient);
		return this;
	}

	public ItemStack getResult() {
		return result.clone();
	}

	@Override
	public String toString() {
		return result + " from " + Arrays.toString(shape) + " with " + ingredients;
	}
}
