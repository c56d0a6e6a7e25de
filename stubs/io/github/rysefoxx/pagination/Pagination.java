// Small working replacement for the RyseInventory library's Pagination: leads back to the menu.
package io.github.rysefoxx.pagination;

public record Pagination(RyseInventory inventory) {
}
