/*
 * Binds the relationship_tv view of a relationship row to the holder's tvRelationship field, cast
 * to that field's type, and nulls the field on unbind. bind throws if the row lacks that view.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PatientInformationSetActivity$RelationshipViewHolder$$ViewBinder<T extends PatientInformationSetActivity.RelationshipViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvRelationship = finder.castView(finder.findRequiredView(source, R.id.relationship_tv, "field 'tvRelationship'"), R.id.relationship_tv, "field 'tvRelationship'");
    }

    @Override
    public void unbind(T target) {
        target.tvRelationship = null;
    }
}
