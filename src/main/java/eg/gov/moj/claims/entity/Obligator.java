/*
 * Holds one person a request's claim is against, with contact details and lazily fetched links to
 * the request, district, verification type, nationality and court. Equality compares these fields
 * and links but not id or version, so two unsaved obligators with identical data are equal.
 */
package eg.gov.moj.claims.entity;

import eg.gov.moj.claims.entity.common.JPAEntity;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A person a request's claim is against; paying tells whether the obligator pays.
 */
@Entity
@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class Obligator extends JPAEntity {

    private String name;

    private String verificationNumber;

    private String address;

    private String phoneNumber;

    private String job;

    private Boolean paying;

    private String obligatorType;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "request_id")
    private Request request;

    /**
     * The district is what an investigation checks across its obligators, as
     * CanNotSendInvestigationException describes.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "district_id")
    private District district;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "verification_type_id")
    private VerificationType verificationType;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "nationality_id")
    private Nationality nationality;

    /**
     * Court is held apart from district, and nothing here makes the two agree.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "court_id")
    private Court court;
}
