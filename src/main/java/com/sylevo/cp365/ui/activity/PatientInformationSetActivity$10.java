package com.sylevo.cp365.ui.activity;

class PatientInformationSetActivity$10 implements PatientInformationSetActivity.OnRecyclerViewItemClickListener {
    final PatientInformationSetActivity activity;

    PatientInformationSetActivity$10(PatientInformationSetActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the tapped position and copies its relation into the activity. The whole grid is
     * redrawn so the old highlight clears.
     */
    @Override
    public final void onItemClick(int position) {
        activity.selectedIndex = position;
        activity.relationship = PatientInformationSetActivity.relationships[activity.selectedIndex];
        activity.relationshipAdapter.notifyDataSetChanged();
    }
}
