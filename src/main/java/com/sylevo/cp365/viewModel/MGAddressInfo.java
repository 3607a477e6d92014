package com.sylevo.cp365.viewModel;

/**
 * The delivery address picked for a medicine order. submitOrder takes it; the fee request it sends
 * does not carry it.
 */
public class MGAddressInfo {
}
